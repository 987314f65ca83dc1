package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.StoreListView;

/**
 * A StoreVisitPresenter that also notifies a second store view when a check-out finishes.
 */
public interface StoreMapPresenter extends StoreVisitPresenter {
	void setStoreView(StoreListView view);
}
