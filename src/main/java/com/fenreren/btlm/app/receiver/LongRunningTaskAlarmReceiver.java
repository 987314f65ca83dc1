package com.fenreren.btlm.app.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.PreferencesUtil;
import com.fenreren.btlm.app.adrservice.LongRunningTaskIntentService;

/**
 * Recibe el evento de la alarma y dispara el IntentService para enviar las tareas pendientes
 * El schedule de guarda en shared preferences, así es que se programa solo si no existe aún
 *
 */
public class LongRunningTaskAlarmReceiver extends WakefulBroadcastReceiver {
	// The app's AlarmManager, which provides access to the system alarm services.
	private AlarmManager alarmManager;
	// The pending intent that is triggered when the alarm fires.
	private PendingIntent alarmIntent;




	/**
	 * startWakefulService keeps a wake lock until the service reports completion, so the device
	 * does not sleep mid-send.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		startWakefulService(context, new Intent(context, LongRunningTaskIntentService.class));

	}

	/**
	 * Se programa el servicio de enviar la data a intervalos flexibles.
	 */
	public void scheduleAlarm(Context context) {
		
		// A persisted flag together with the registered PendingIntent decides whether to schedule.
		// While both hold, later calls only log.
		if (!isAlarmScheduled(context)) {
			Logger.logInfo("com.fenreren.btlm.app.receiver.LongRunningTaskAlarmReceiver", "Alarm not set, setting alarm ...");

			// Set the alarm here
			alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, LongRunningTaskAlarmReceiver.class);
			// Request code 0 and flags 0 mean repeated calls map to the same PendingIntent for
			// this receiver.
			alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

			// Set inexact repeating alarm
			alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + 300000L, 300000L, alarmIntent);

			// 300000 ms is 5 minutes, both from now to the first trigger on the elapsed-realtime
			// clock and the repeat interval. Being inexact, the system may batch or delay firings.
			ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);

			// Enable {@code SampleBootReceiver}
			PackageManager pm = context.getPackageManager();

			// DONT_KILL_APP stops the package manager from killing the app while it enables the
			// boot receiver.
			pm.setComponentEnabledSetting(receiver,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
			
			// Set only after the alarm is registered, so a failure above leaves the flag false and
			// the next call retries.
			PreferencesUtil.putBooleanPref(context, "ALARM_ALREADY_STARTED_PREF", true);
			
		} else {
			Logger.logInfo("com.fenreren.btlm.app.receiver.LongRunningTaskAlarmReceiver", "Alarm already set, skipping setting alarm ...");
		}
	}
	
	public boolean isAlarmScheduled(Context context) {
		return PreferencesUtil.getBooleanPref(context, "ALARM_ALREADY_STARTED_PREF")
				&& PendingIntent.getBroadcast(context, 0,
						new Intent(context, LongRunningTaskAlarmReceiver.class),
						PendingIntent.FLAG_NO_CREATE) != null;
	}

}
