/*
 * Loads a single Store by the integer id given to execute, using StoreService on a background
 * thread. Progress is shown meanwhile. The store goes to StoreView.showStore, or the
 * ServiceException goes to showStoreError.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.location.StoreView;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.model.ServiceException;

public class StoreLoadTask extends BaseTask<Integer,Void,Store, ServiceException> {


	private StoreView listener;

	private StoreService service;

	public StoreLoadTask(StoreService service, StoreView listener) {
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
		listener.showStoreError(error);
	}

	@Override
	protected void onResult(Store store) {
		this.deliverResult(store);
	}

	@Override
	protected void onFinish() {
		listener.hideProgress();
	}

	@Override
	protected Store doInBackground(Integer... params) {
		return runInBackground(params);
	}

	protected Store runInBackground(Integer... params) {
		super.doInBackground(params);
		Store result = null;
		try {
			// The first Integer is used as the store id; the task must be executed with one.
			result = service.getStore(params[0]);
		} catch (ServiceException ex) {
			setError(ex);
		}
		return result;
	}


	protected void deliverResult(Store store) {
		// The store may be null if the service returned null without throwing.
		listener.showStore(store);
	}	

}
