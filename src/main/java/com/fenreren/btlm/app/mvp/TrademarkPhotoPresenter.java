package com.fenreren.btlm.app.mvp;

import android.content.Context;

import com.fenreren.btlm.app.location.TrademarkPhotoView;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.model.TrademarkPhotoType;

/**
 * Manages a trademark's photos: load, capture, save, delete and upload, with upload outcomes
 * reported through onPhotosSaved and onPhotosFailed.
 */
public interface TrademarkPhotoPresenter extends Presenter<TrademarkPhotoView> {
  void loadPhotoById(int id);

  void openIndicatorInput(StoreTrademark trademark);

  void activatePhotos(StoreTrademark trademark, Activation activation);

  void takePhoto(StoreTrademark trademark, TrademarkPhotoType photoType, Context context);

  void savePhoto(StoreTrademarkPhoto photo);

  void openCategories(int id);

  void uploadPhotos(StoreTrademark trademark);

  void onPhotosSaved(StoreTrademark trademark);

  void onPhotosFailed(StoreTrademark trademark);
}
