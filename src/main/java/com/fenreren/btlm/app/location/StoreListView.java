package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

/**
 * Callbacks for the store list screen; most take an id or position that identifies the affected
 * entry.
 */
public interface StoreListView extends ViewCallback {
  void showStoreListStore(Store store);

  void showStoreListError(ServiceException exception);

  void showStoreList(List<Store> storeList);

  void showStoreListEmpty();

  void showStoreListDetail(int position);

  void showStoreListSaved(Store store);

  void showStoreListDone();

  void showStoreListSort(int sort);

  void showStoreListUpdate(Store store);

  void showStoreListFilter(int filter);

  void showStoreListItem(int id);

  void showStoreListVisit(int id);

  void showStoreListPage(int id);

  void showStoreListStatus(int id);

  void showStoreListLoading();

  void showStoreListGroup(int group);

  void showStoreListBadge(int id);

  void showStoreListSync();

  void showStoreListRefresh();

  void refresh();

  void showStoreListPhotos(int id);
}
