package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.StoreListView;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.Store;

/**
 * Loads and saves stores and visits for a StoreListView.
 */
public interface StoreVisitPresenter extends Presenter<StoreListView> {

	/**
	 * Redeclares Presenter.setCallback with the concrete view type; the contract is unchanged.
	 */
	void setCallback(StoreListView storeListView);

	void loadStoreById(int id);

	void loadVisitById(int id);

	void loadStore(Store store);

	void saveStore(Store storeBean);

	void loadVisitPhotos(int id);

	void loadVisitStatus(int id);

	void submitCheckOut(CheckOut checkOutBean);

	void startVisit();

	void onVisitStarted();
}
