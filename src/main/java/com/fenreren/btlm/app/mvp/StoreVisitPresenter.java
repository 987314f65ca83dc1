/*
 * Store list contract for a StoreListView: load, reload and select stores, and request check-in,
 * check-out or not visiting.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.StoreListView;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.Store;

public interface StoreVisitPresenter extends Presenter<StoreListView> {

	/**
	 * Redeclares Presenter.setCallback with StoreListView, the type the generic argument already
	 * fixes.
	 */
	void setCallback(StoreListView storeListView);

	void requestCheckIn(int id);

	void openVisit(int id);

	void selectStore(Store store);

	void requestNotVisiting(Store storeBean);

	void reloadStore(int id);

	void requestCheckOut(int id);

	void submitCheckOut(CheckOut checkOutBean);

	void loadStores();

	void onVisitStarted();
}
