package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.service.impl.AcknowledgeStoreChangesServiceImpl;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Executes some operation over the service layer, doesn't do anything onResult
 */
public class ServiceActionTask extends BaseTask<Void,Void,Void, ServiceException>{
	

	AcknowledgeStoreChangesServiceImpl service;
	
	/**
	 * The service is required here; a null service fails only when the background work runs.
	 */
	public ServiceActionTask(AcknowledgeStoreChangesServiceImpl service) {
		this.service = service;
	}

	@Override
	protected void onPrepare() {
		//Nothing to do
	}

	@Override
	protected void handleFailure(ServiceException error) {
		//Nothing to do
	}

	@Override
	protected void onResult(Void operationResult) {
		//Nothing to do
	}

	@Override
	protected void onFinish() {
		//Nothing to do
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	protected Void runInBackground(Void... params) {
		// Records the params so that getParams() works later.
		super.doInBackground(params);
		try {
			
			service.acknowledgeStoreChangesAgain();
			
		} catch (ServiceException ex) {
			ex.printStackTrace();
			
		}
		return null;
	}

}
