/*
 * Unbound service that retries pending tasks until none of them fail. Each onStartCommand starts a
 * RetryTask. Its doInBackground waits 30 seconds off the main thread and then runs
 * executePendingTasks. onPostExecute, back on the main thread, starts another RetryTask if any
 * response carries an exception, or calls stopSelf if none does. Every start command begins its
 * own chain of tasks.
 */
package com.fenreren.btlm.app.adrservice;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.service.GenericResponseService;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class LongRunningTaskAdrService extends AbstractBaseAdrService {

    private GenericResponseService taskService;


    private void startRetry() {
        new RetryTask().execute();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        taskService = lookupService(GenericResponseService.class);
    }


    /**
     * Our service does not provide binding, so
     * we simply return null.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps Service's default start mode; the only addition is the retry chain.
        int returnValue = super.onStartCommand(intent, flags, startId);
        startRetry();
        return returnValue;
    }

    /**
     * True as soon as one response holds a generated exception; an empty list gives false and
     * counts as success.
     */
    private boolean hasFailedResponses(List<GenericResponse> response) {
        for (GenericResponse item : response) {
            if (item.getGeneratedException() != null) {
                return true;
            }
        }
        return false;
    }

    private class RetryTask extends AsyncTask<Void, Void, List<GenericResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<GenericResponse> doInBackground(Void... params) {
            List<GenericResponse> response = new ArrayList<GenericResponse>();
            try {
                // The pause comes before every attempt, the first included, so retry rounds are at
                // least 30 seconds apart.
                Thread.sleep(30000);
                response = taskService.executePendingTasks();
            } catch (InterruptedException e) {
                // On interruption the empty list created above is returned, which onPostExecute
                // reads as nothing failed and stops the service.
                Logger.logError("com.fenreren.btlm.app.adrservice.LongRunningTaskAdrService", "doInBackground", e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(List<GenericResponse> response) {
            super.onPostExecute(response);
            if (hasFailedResponses(response)) {
                Logger.logInfo("com.fenreren.btlm.app.adrservice.LongRunningTaskAdrService", "onPostExecute - Retrying tasks");
                startRetry();
            } else {
                Logger.logInfo("com.fenreren.btlm.app.adrservice.LongRunningTaskAdrService", "onPostExecute - Stopping service");
                stopSelf();
            }
        }
    }
}
