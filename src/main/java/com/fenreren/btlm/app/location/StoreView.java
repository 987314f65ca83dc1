/*
 * Check-in screen callbacks driven by a CheckInPresenter and the tasks it starts: the store, its
 * address lookup, the photo step, check-in questions, errors and closing.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.model.ServiceException;

public interface StoreView extends ViewCallback {
  void openTrademarkList();

  void showStore(Store store);

  void showUserAddress(String storeName);

  void showStoreError(ServiceException exception);

  void closeCheckIn();

  void showAddressError(ServiceException e);

  void startCheckInPhoto();

  void showCheckInError(ServiceException exception);

  void askCheckInQuestions();
}
