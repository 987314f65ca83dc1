/*
 * Checks on a background thread whether the work plan is up to date and reports the answer to a
 * ReportView. BaseTask calls onPrepare before the work starts, which shows progress.
 * runInBackground asks SyncService and stores any ServiceException as the task error.
 * BaseTask.onPostExecute then hides progress through onFinish. After that it calls either
 * showReportError or deliverResult, depending on whether an error was stored.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.location.ReportView;
import com.fenreren.btlm.service.SyncService;
import com.fenreren.btlm.service.model.ServiceException;

public class AuthCheckTask extends BaseTask<Void,Void,Boolean,ServiceException>{
	
	private ReportView listener;
	
	private SyncService service;

	public AuthCheckTask(SyncService service, ReportView listener) {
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
		// getError() is the same exception passed in as error, because BaseTask calls
		// handleFailure with getError().
		listener.showReportError(getError());
	}


	@Override
	protected void onResult(Boolean result) {
		deliverResult(result);
	}


	@Override
	protected void onFinish() {
		listener.hideProgress();
	}
	
	/**
	 * A null result from isWorkPlanUpToDate shows neither state.
	 */
	protected void deliverResult(Boolean result) {
		if (Boolean.TRUE.equals(result)) {
			this.listener.showWorkPlanUpToDate();
		} else if (Boolean.FALSE.equals(result)) {
			this.listener.showWorkPlanOutdated();
		}
		
	}


	@Override
	protected Boolean doInBackground(Void... params) {
		return runInBackground(params);
	}


	protected Boolean runInBackground(Void... params) {
		// Records the params so that getParams works later; the value it returns is ignored.
		super.doInBackground(params);
		// The result stays null when the service throws, and the stored error then sends BaseTask
		// to handleFailure instead.
		Boolean result = null;
		try {
			result = service.isWorkPlanUpToDate();
		} catch (ServiceException ex) {
			setError(ex);
			
		}
		return result;
	}

}
