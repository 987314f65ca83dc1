/*
 * Handles the boot-completed broadcast. It obtains a ReportPresenter from DialogUtils.getBean,
 * registers itself as the presenter's ReportView callback, and asks it to check the work plan. Of
 * the callbacks, only showWorkPlanUpToDate acts: it asks the application to send a login through
 * the context saved in onReceive. showWorkPlanOutdated only logs, and the remaining callbacks do
 * nothing. Any exception during handling is printed and logged, not rethrown.
 */
package com.fenreren.btlm.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.inject.Inject;
import com.fenreren.btlm.app.BtlmApplication;
import com.fenreren.btlm.app.mvp.ReportPresenter;
import com.fenreren.btlm.app.location.ReportView;
import com.fenreren.btlm.app.session.DialogUtils;
import com.fenreren.btlm.service.SyncService;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.validation.FieldValidationError;

/**
 * Recibe el evento BOOT_COMPLETED y dispara la carga mediante el presenter.
 */
public class SampleBootReceiver extends BroadcastReceiver implements ReportView {

	@Inject
	private SyncService service;

	private Context context;
	
	private ReportPresenter workPlanManager;

	
	@Override
	public void onReceive(Context context, Intent intent) {		
		try {
			
			// Other actions are ignored. Because equals is called on getAction, an intent with no
			// action throws, and the catch below absorbs that.
			if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
				Log.i("BootReceiver", "onReceive");
				
				workPlanManager = DialogUtils.getBean(ReportPresenter.class);
				workPlanManager.setCallback(this);

				Log.i("BootReceiver", "BOOT_COMPLETED");
				Log.i("BootReceiver", "workPlan Updated");	
                
                // context is stored before checkWorkPlan because showWorkPlanUpToDate uses it and may
                // be called from within checkWorkPlan.
                this.context = context;
                
                workPlanManager.checkWorkPlan();				
			}			
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("BootReceiver", String.valueOf(e.getMessage()));
		}
	}


	@Override
	public void showWorkPlanOutdated() {
		Log.i("BootReceiver", "go login");		
	}


	@Override
	public void showWorkPlanUpToDate() {
		Log.i("BootReceiver", "go to Plan View");
		
        ((BtlmApplication)context.getApplicationContext()).sendLogin();
	}


	@Override
	public void showResult(FieldValidationError result) {
		
	}


	@Override
	public void showException(Exception exception) {
		
	}


	@Override
	public void showReportError(ServiceException error) {
		
	}


	@Override
	public void hideProgress() {
		
	}


	@Override
	public void showProgress() {
		
	}

}
