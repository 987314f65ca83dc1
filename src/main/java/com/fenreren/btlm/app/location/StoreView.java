package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Check-in screen callbacks; store, visit and check-in each have their own success and error
 * methods.
 */
public interface StoreView extends ViewCallback {
  void showStoreLoading();

  void showStore(Store store);

  void showStoreName(String storeName);

  void showStoreError(ServiceException exception);

  void showVisitStarted();

  void showVisitError(ServiceException e);

  void showCheckInSuccess();

  void showCheckInError(ServiceException exception);

  void showStoreDone();
}
