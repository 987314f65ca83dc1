/*
 * Adapts AsyncCallback to AsyncTask. onStart runs before the work, compute runs in the background,
 * then onError or onSuccess runs, and onFinish always follows.
 */
package com.fenreren.btlm.async;

import android.os.AsyncTask;

public class CallbackTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private AsyncCallback<Result> callback;
    /**
     * Set on the background thread when compute throws and read in onPostExecute; in that case the
     * task's result is null.
     */
    private Exception error;

    public CallbackTask(AsyncCallback<Result> callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onStart();
    }

    @Override
    protected Result doInBackground(Params... params) {

        try {
            return callback.compute();
        } catch (Exception e) {
            error = e;
            return null;
        }

    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // A compute that returns null without throwing still counts as success.
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(result);
        }
        callback.onFinish();
    }

}
