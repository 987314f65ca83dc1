/*
 * Asks SyncService off the main thread whether the work plan is up to date and passes the answer
 * to an optional StatusListener. A ServiceException is only logged and leaves the result null, so
 * the listener hears nothing in that case. The listener is read only in onPostExecute, so
 * setListener must be called before the task finishes.
 */
package com.fenreren.btlm.app.asynctask;

import android.os.AsyncTask;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.service.SyncService;
import com.fenreren.btlm.service.model.ServiceException;

public class CheckStatusAsyncTask extends AsyncTask<Void, Void, Boolean> {

	private SyncService service;
	private StatusListener listener;

	public interface StatusListener {
		/**
		 * source lets one listener tell apart several running check tasks.
		 */
		void onStatus(boolean status, CheckStatusAsyncTask source);

	}

	public CheckStatusAsyncTask(SyncService service) {
		super();
		this.service = service;
	}

	protected Boolean runInBackground(Void... voids) {
		Boolean result = null;
		try {
			result = this.service.isWorkPlanUpToDate();
		} catch (ServiceException ex) {
			// The error is not passed on; the null result is dropped by deliverResult.
			Logger.logError("com.fenreren.btlm.app.asynctask.CheckStatusAsyncTask",
					"doInBackground", ex);
		}
		return result;
	}

	protected void deliverResult(Boolean result) {
		// Without a listener or a result the result is dropped. A cancelled task delivers nothing.
		if (!isCancelled() && this.listener != null && result != null) {
			// Unboxing is safe here because null was filtered out above.
			listener.onStatus(result, this);
		}
	}

	public void setListener(StatusListener listener) {
		this.listener = listener;
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		return runInBackground(voids);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		deliverResult(result);
	}
}
