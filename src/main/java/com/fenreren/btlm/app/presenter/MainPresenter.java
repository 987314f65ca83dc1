/*
 * Handles logout and work-plan status checks for the sync view. Logout takes two steps:
 * requestLogout only asks the view for confirmation, and confirmLogout invalidates the work plan
 * in a task before showing the login screen. Each status check starts a CheckStatusAsyncTask on
 * the thread pool and keeps it in runningTasks until it reports no running updates.
 */
package com.fenreren.btlm.app.presenter;

import android.os.AsyncTask;

import com.google.inject.Inject;
import com.fenreren.btlm.app.location.SyncView;
import com.fenreren.btlm.app.asynctask.CheckStatusAsyncTask;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.app.asynctask.TaskFactory.ResultCallback;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.service.SyncService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class MainPresenter extends BasePresenter<SyncView> implements com.fenreren.btlm.app.mvp.MainPresenter {
	
	@Inject
	private SyncService service;
	
	/**
	 * Holds status-check tasks that are still in progress. A task is removed only by its own
	 * listener when it reports no running work-plan updates, so a task that reports running
	 * updates stays in the list.
	 */
	private ArrayList<AsyncTask> runningTasks;
	
	@Override
	public void requestLogout() {
		getCallback().showLogoutConfirmation();
	}
	
	@Override
	public void confirmLogout() {
		TaskFactory.createTask(new Callable<Void>() {

			@Override
			public Void call() throws ServiceException {
				// The view switches to login only after invalidation succeeds, because showLogin
				// is called from the result callback.
				service.invalidateWorkPlan();
				return null;
			}
		}, getCallback(), new ResultCallback<Void>() {

			@Override
			public void onResult(Void result) {
				getCallback().showLogin();
			}
			
		}).execute();
	}
	
	@Override
	public void cancelLogout() {
		
	}
	

	@Override
	public void checkWorkPlanStatus() {
		// The list is created on the first check and reused afterwards, so it stays null until
		// checkWorkPlanStatus runs once.
		if (runningTasks == null) {
			runningTasks = new ArrayList<AsyncTask>();
		}
		CheckStatusAsyncTask task = new CheckStatusAsyncTask(service);
		task.setListener(new CheckStatusAsyncTask.StatusListener() {
			@Override
			public void onStatus(boolean hasRunningWorkPlanUpdates, CheckStatusAsyncTask self) {
				if (!hasRunningWorkPlanUpdates) {
					try {
						runningTasks.remove(self);
					} catch (Exception e) {
						Logger.logError("com.fenreren.btlm.app.controller.impl.MainControllerImpl", "checkWorkPlanUpdateStatus", e);
					}
					// The outdated plan is shown before the sync failure.
					getCallback().showOutdatedWorkPlan();
					getCallback().showSyncFailure();
				}
			}
		});
		runningTasks.add(task);
		// executeOnExecutor with THREAD_POOL_EXECUTOR lets several checks run in parallel instead
		// of queuing on AsyncTask's serial default executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
}
