package com.fenreren.btlm.app.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.fenreren.btlm.app.adrservice.GcmIntentService;

/**
 * Receives the push messages and hands each one, with its extras, to GcmIntentService under a
 * wake lock; the service releases it through completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		startWakefulService(context, intent.setComponent(new ComponentName(context, GcmIntentService.class)));
	}

}
