/*
 * Saves a NotVisitingStore record through NotVisitingStoreService on a background thread and shows
 * progress meanwhile. The NotVisitingStoreView gets showNotVisitingSaved when no error was stored,
 * or showNotVisitingError with the ServiceException.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.location.NotVisitingStoreView;
import com.fenreren.btlm.model.NotVisitingStore;
import com.fenreren.btlm.service.NotVisitingStoreService;
import com.fenreren.btlm.service.model.ServiceException;

public class PersistNotVisitingTask extends BaseTask<NotVisitingStore, Void, Void, ServiceException> {

	
	private NotVisitingStoreView listener;
	
	private NotVisitingStoreService service;

	public PersistNotVisitingTask(NotVisitingStoreService service, NotVisitingStoreView listener) {
		super();
		this.service = service;
		this.listener = listener;
	}
	

	@Override
	protected void onPrepare() {
		this.listener.showProgress();
	}

	@Override
	protected void handleFailure(ServiceException error) {
		listener.showNotVisitingError(error);
	}

	@Override
	protected void onResult(Void v) {
		deliverResult(v);
	}

	@Override
	protected void onFinish() {
		// BaseTask runs this before either result callback, so progress is hidden before the saved
		// or error message appears.
		this.listener.hideProgress();
	}
	
	@Override
	protected Void doInBackground(NotVisitingStore... notVisitingStoreList) {
		return runInBackground(notVisitingStoreList);
	}

	protected Void runInBackground(NotVisitingStore... notVisitingStoreList) {
		// Needed so getParams works; the record itself is read directly from the array below.
		super.doInBackground(notVisitingStoreList);
		
		try {
			// Only the first record is saved; the task must be executed with at least one.
			this.service.saveNotVisitingStore(notVisitingStoreList[0]);
		} catch (ServiceException ex) {
			setError(ex);
		}
		// Always null; BaseTask decides the outcome from the stored error alone.
		return null;
	}
	

	protected void deliverResult(Void success) {
		listener.showNotVisitingSaved();
	}

}
