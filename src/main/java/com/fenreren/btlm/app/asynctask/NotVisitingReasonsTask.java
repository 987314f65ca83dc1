/*
 * Loads the reasons for not visiting a store through NotVisitingStoreReasonService on a background
 * thread. The list goes to NotVisitingStoreView.showReasons, or the ServiceException goes to
 * showReasonsError. onPrepare and onFinish do nothing, so no progress is shown. BaseTask checks
 * only the stored error, so a null list returned without an exception still reaches showReasons.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.location.NotVisitingStoreView;
import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.service.NotVisitingStoreReasonService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class NotVisitingReasonsTask extends BaseTask<Void,Void,List<NotVisitingStoreReason>,ServiceException> {
	
	private NotVisitingStoreReasonService service;
	
	private NotVisitingStoreView listener;
	
	public NotVisitingReasonsTask(NotVisitingStoreReasonService service, NotVisitingStoreView listener) {
		super();
		this.service = service;
		this.listener = listener;
	}

	@Override
	protected void onPrepare() {
		
	}

	@Override
	protected void handleFailure(ServiceException error) {
		listener.showReasonsError(error);
	}

	@Override
	protected void onResult(List<NotVisitingStoreReason> notVisitingStoreReasonList) {
		deliverResult(notVisitingStoreReasonList);
	}

	@Override
	protected void onFinish() {
		
	}
	
	protected void deliverResult(List<NotVisitingStoreReason> notVisitingStoreReasonList) {
		listener.showReasons(notVisitingStoreReasonList);
	}

	@Override
	protected List<NotVisitingStoreReason> doInBackground(Void... params) {
		return runInBackground(params);
	}

	protected List<NotVisitingStoreReason> runInBackground(Void... params) {
		// Records params for getParams; the task needs no arguments.
		super.doInBackground(params);
		// Stays null when the service throws, and the stored error routes to handleFailure.
		List<NotVisitingStoreReason> result = null;
		try {
			result = service.getNotVisitingStoreReasons();
		} catch (ServiceException e) {
			setError(e);
		}
		return result;

	}

}
