/*
 * Turns a Location into a string with LocationFormatter on a background thread. The text goes to
 * StoreView.showUserAddress, or a ServiceException goes to showAddressError. onPrepare and
 * onFinish are empty, so no progress indicator is shown while the lookup runs.
 */
package com.fenreren.btlm.app.asynctask;

import android.location.Location;

import com.fenreren.btlm.app.location.StoreView;
import com.fenreren.btlm.service.LocationFormatter;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * 
 * Task to lookup the store name given a location
 *
 */
public class LocationLookupTask extends BaseTask<Location,Void,String, ServiceException> {
	
	private StoreView listener;
	
	private LocationFormatter service;

	public LocationLookupTask(LocationFormatter service, StoreView listener) {
		super();
		this.service = service;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Location... params) {
		return runInBackground(params);
	}

	protected String runInBackground(Location... params) {
		super.doInBackground(params);
		String result = null;
		try {
			// Only the first Location is used; the task must be executed with at least one.
			result = service.formatLocation(params[0]);
		} catch (ServiceException e) {
			setError(e);
		}
		return result;
	}

	@Override
	protected void onPrepare() {
	}

	@Override
	protected void handleFailure(ServiceException error) {
		// getError() returns the same exception as the error argument.
		listener.showAddressError(getError());
	}

	@Override
	protected void onResult(String storeName) {
		deliverResult(storeName);
	}

	@Override
	protected void onFinish() {
	}
	
	protected void deliverResult(String storeName) {
		listener.showUserAddress(storeName);
	}
	

}
