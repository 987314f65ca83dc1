/*
 * Callbacks of the store's trademark screen driven by a TrademarkPhotoPresenter: the store, a
 * trademark's photo types and capture, activation choice, questionnaire, categories and indicator
 * input.
 */
package com.fenreren.btlm.app.location;

import android.net.Uri;

import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.TrademarkPhotoType;

import java.util.List;

public interface TrademarkPhotoView extends ViewCallback {

  void showStore(Store store);

  void showQuestionnaire(StoreTrademark trademark);

  void showCategories(int id);

  void showActivation(StoreTrademark trademark, Activation activation);

  /**
   * Receives a file path and its Uri together with the trademark and the chosen photo type.
   */
  void showPhotoCapture(
      StoreTrademark trademark, TrademarkPhotoType photoType, String path, Uri capture);

  void showIndicatorInput(int id);

  void showPhotoTypes(StoreTrademark trademark, List<TrademarkPhotoType> photoTypes);

  void showQuestionnaireComplete();

  void showPhotoSaved();

  void showActivationChoice(StoreTrademark trademark, List<Activation> activations);
}
