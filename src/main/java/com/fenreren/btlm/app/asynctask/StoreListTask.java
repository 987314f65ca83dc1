/*
 * Fetches all stores through StoreService on a background thread, with progress shown while it
 * runs. On success the StoreListView first gets the list and then showStoreListRefresh. A
 * ServiceException goes to showStoreListError instead. Progress is hidden in onFinish before
 * either path.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.location.StoreListView;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class StoreListTask extends BaseTask<Void,Void,List<Store>, ServiceException> {


	private StoreListView listener;

	private StoreService service;

	public StoreListTask(StoreService service, StoreListView listener) {
		super();
		this.service = service;
		this.listener = listener;
	}

	@Override
	protected void onPrepare() {
		listener.showProgress();

	}

	@Override
	protected void handleFailure(ServiceException error) {
		listener.showStoreListError(error);
	}

	@Override
	protected void onResult(List<Store> result) {
		this.deliverResult(result);
	}

	@Override
	protected void onFinish() {
		listener.hideProgress();
	}

	@Override
	protected List<Store> doInBackground(Void... params) {
		return runInBackground(params);
	}

	protected List<Store> runInBackground(Void... params) {
		super.doInBackground(params);
		// Stays null when the service throws; the stored error then selects handleFailure.
		List<Store> result = null;
		try {
			result = service.getStores();
		} catch (ServiceException ex) {
			setError(ex);
		}
		return result;
	}


	protected void deliverResult(List<Store> storeList) {
		// The list is shown before the refresh call, so the refresh step sees the new list.
		listener.showStoreList(storeList);
		listener.showStoreListRefresh();
	}

}
