/*
 * Runs all pending tasks once for each intent on the IntentService worker thread and logs each
 * response. It then completes the wakeful handoff from LongRunningTaskAlarmReceiver. Failed
 * responses are only logged here.
 */
package com.fenreren.btlm.app.adrservice;

import android.app.IntentService;
import android.content.Intent;

import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.receiver.LongRunningTaskAlarmReceiver;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.service.GenericResponseService;

import java.util.List;

public class LongRunningTaskIntentService extends IntentService {

    private GenericResponseService taskService;

    public LongRunningTaskIntentService() {
        super(LongRunningTaskIntentService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        taskService = InjectorHolder.getInstance().getService(GenericResponseService.class);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // taskService is set in onCreate, which the framework runs before the first
        // onHandleIntent.
        List<GenericResponse> response = taskService.executePendingTasks();
        for (GenericResponse item : response) {
            Logger.logInfo("com.fenreren.btlm.app.adrservice.LongRunningTaskIntentService", "onHandleIntent - response: %s", item);

        }
        LongRunningTaskAlarmReceiver.completeWakefulIntent(intent);
    }
}
