package com.fenreren.btlm.app.mvp;

import android.content.Context;

import com.fenreren.btlm.app.location.TrademarkPhotoView;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.model.TrademarkPhotoType;

/**
 * Drives the store's trademark list: loads the store, opens a trademark's categories, indicator
 * input, questionnaire and activations, and takes and saves its photos.
 */
public interface TrademarkPhotoPresenter extends Presenter<TrademarkPhotoView> {
  void loadVisitStore(int id);

  void openIndicatorInput(StoreTrademark trademark);

  void openActivation(StoreTrademark trademark, Activation activation);

  void takePhoto(StoreTrademark trademark, TrademarkPhotoType photoType, Context context);

  void savePhoto(StoreTrademarkPhoto photo);

  void openCategories(int id);

  void choosePhotoType(StoreTrademark trademark);

  void openQuestionnaire(StoreTrademark trademark);

  void openActivations(StoreTrademark trademark);
}
