/*
 * Reacts to a connectivity broadcast when an active network is connected. It starts
 * LongRunningTaskIntentService unless that service is already running. The first time this
 * instance sees a connection, it also sets a repeating alarm that starts the same service every
 * five minutes. The broadcast's context is kept in a field because isNetworkConnected reads it, so
 * onReceive must set it first. Any failure is logged through Logger instead of being thrown.
 */
package com.fenreren.btlm.service.impl;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.fenreren.btlm.app.adrservice.LongRunningTaskIntentService;
import com.fenreren.btlm.app.receiver.LongRunningTaskAlarmReceiver;
import com.fenreren.btlm.common.Logger;

public class NetworkChangeReceiver extends BroadcastReceiver {

	private LongRunningTaskAlarmReceiver alarmReceiver = new LongRunningTaskAlarmReceiver();
	private AlarmManager alarmManager;
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		if (isNetworkConnected()) {
            try{
				// Envio servicios del sistema

	            Intent i = new Intent(context, LongRunningTaskIntentService.class);
				ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				boolean mustStartService = true;
				// Integer.MAX_VALUE asks for every running service. A match on the service's class
				// name means no new start is needed.
				for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
					if (LongRunningTaskIntentService.class.getCanonicalName().equals(service.service.getClassName())) {
						mustStartService = false;
						break;
					}
				}

				if (mustStartService) {
					context.startService(i);
				}

            	// The alarm is set only while this instance has no AlarmManager stored, so later
            	// broadcasts to the same instance do not add more alarms.
            	if (alarmManager==null){
	            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	            // Request code 0 with the same intent yields a matching PendingIntent, and setting
	            // an alarm for an equal PendingIntent replaces the earlier one.
	            PendingIntent pendingIntent = PendingIntent.getService(context, 0, i, 0);

	            // ELAPSED_REALTIME counts from boot, so the trigger is the current elapsed time
	            // plus five minutes.
	            long firstMillis = SystemClock.elapsedRealtime() + 5 * 60 * 1000; // first run after 5 minutes
	            int intervalMillis = 5 * 60 * 1000; // 5 minutes

	            // Inexact repeating lets the system batch deliveries; the WAKEUP variant wakes the
	            // device to deliver them.
	            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
	                    firstMillis, intervalMillis, pendingIntent);
            	}

            }catch(Exception e){
                Logger.logError("com.fenreren.btlm.service.impl.NetworkChangeReceiver","onReceive",e);
            }
        }
	}

	boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		Logger.logInfo("com.fenreren.btlm.service.impl.NetworkChangeReceiver","CAMBIA STATUS DE RED:  %b",ni != null && ni.isConnected());
		if (ni != null && ni.isConnected()) {
			return true;
		}
		return false;
	}

}
