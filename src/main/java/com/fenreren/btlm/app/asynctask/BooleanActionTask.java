/*
 * Sends a request through a LocationPoster on a background thread and passes a true or false
 * outcome to a LocationResultCallback. The start methods only configure the poster: one sets the
 * URL and the other adds a parameter. They must be called before execute, because send runs in
 * doInBackground. Any exception while delivering the result is logged and reported as false.
 */
package com.fenreren.btlm.app.asynctask;

import android.os.AsyncTask;

import com.fenreren.btlm.app.session.location.LocationPoster;
import com.fenreren.btlm.app.session.location.LocationResultCallback;
import com.fenreren.btlm.common.Logger;

public class BooleanActionTask extends AsyncTask<Void, Void, Boolean> {

	private LocationPoster helper = null;
	private LocationResultCallback listener;

	public BooleanActionTask(LocationResultCallback locationResult) {
		this.helper = new LocationPoster();
		this.listener = locationResult;
	}

	protected Boolean runInBackground(Void... voids) {
		return helper.send();
	}

	public void start(String url) {
		helper.setUrl(url);
	}

	public void start(String key, String value) {
		// Each space in the value is replaced by the literal text "%20" before the value is added
		// as a parameter.
		helper.addParam(key, value.replace(" ", "%20"));
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		return runInBackground(voids);
	}

	protected void deliverResult(Boolean result) {
		try {
			super.onPostExecute(result);
			// A null result makes this unboxing throw a NullPointerException; the catch below then
			// reports false.
			if (result) {
				listener.onResult(true);
			} else {
				listener.onResult(false);
			}
		} catch (Exception ex) {
			Logger.logError("com.fenreren.btlm.app.asynctask.AsyncTaskCM",
					"AsyncTaskCM::onPostExecute", ex);
			listener.onResult(false);
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		deliverResult(result);
	}
}
