/*
 * Check-in contract for a StoreView: load the store, look up the address, produce a photo file
 * path and its Uri, then validate and submit the check-in or cancel it.
 */
package com.fenreren.btlm.app.mvp;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.fenreren.btlm.app.location.StoreView;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.service.model.ServiceException;

public interface CheckInPresenter extends Presenter<StoreView> {
  String generateFileName();

  Uri buildImageUri(String fileName, Context context) throws ServiceException;

  void cancelCheckIn();

  void lookupAddress(Location location);

  void loadStoreById(int id);

  void submitCheckIn(CheckIn checkIn);

  void startCheckIn();
}
