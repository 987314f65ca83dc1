/*
 * Binds a Store to a custom StoreInfoView, which does the display work, and forwards an event
 * listener to that view.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.view.StoreInfoView;
import com.fenreren.btlm.model.Store;

public class StoreInfoViewBinder implements ViewHolder<Store> {
	
	private StoreInfoView storeInfoView;

	@Override
	public void bindView(View view) {
		this.storeInfoView = (StoreInfoView) view.findViewById(R.id.sivStoreInfo);
	}

	@Override
	public void bindData(Store data) {
		storeInfoView.bindStore(data);
	}
	
	/**
	 * Valid only after bindView, because the listener goes to the cached view, and that field is
	 * null before then.
	 */
	public void setStoreInfoListener(StoreInfoView.StoreInfoEventListener listener) {
		storeInfoView.setStoreInfoEventListener(listener);
	}

}
