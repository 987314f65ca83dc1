/*
 * Store list screen driven by a StoreVisitPresenter: shows the list, its loading and errors,
 * reloads single stores, and steers check-in, check-out and the not-visiting dialog.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface StoreListView extends ViewCallback {
  void showSelectedStore(Store store);

  void showStoreListError(ServiceException exception);

  void showStoreList(List<Store> storeList);

  void showCheckOutDone();

  /**
   * Takes a store id, as onStoreReloadStarted does, while showReloadedStore receives the reloaded
   * Store itself.
   */
  void onStoreReloadFinished(int storeId);

  void openNotVisitingDialog(Store store);

  void showCheckOutFailed();

  void showMissingIndicatorInput(int storeId);

  void showReloadedStore(Store store);

  void showIncompleteIndicatorInput(int storeId);

  void openCheckIn(int id);

  void openTrademarkList(int id);

  void showIncompleteQuestionnaire(int id);

  void confirmCheckOut(int id);

  void showStoreListLoading();

  void showIncompleteQuestionnaireAndExhibition(int storeId);

  void showIncompleteExhibitionInput(int id);

  void showCheckInWithoutCheckOut();

  void showStoreListRefresh();

  void refresh();

  void onStoreReloadStarted(int id);
}
