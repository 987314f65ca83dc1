/*
 * Checks the work plan for the report view by running an AuthCheckTask with the sync service and
 * the view. The presenter keeps no state of its own.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.mvp.ReportPresenter;
import com.fenreren.btlm.app.location.ReportView;
import com.fenreren.btlm.app.asynctask.AuthCheckTask;
import com.fenreren.btlm.service.SyncService;

public class SyncPresenter extends BasePresenter<ReportView> implements
		ReportPresenter {
	
	@Inject
	private SyncService service;
	
	@Override
	public void checkWorkPlan() {
		new AuthCheckTask(service, getCallback()).execute();
	}

}
