/*
 * Reads the battery charge as a fraction from the sticky battery-changed broadcast captured when
 * the object is constructed.
 */
package com.fenreren.btlm.service.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class BatteryLevelReader {

	private Intent batteryIntent;

	public BatteryLevelReader(Context context) {
		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// A null receiver only fetches the last sticky intent, so every later getBatteryLevel call
		// reads this same snapshot and never sees newer values.
		batteryIntent = context.registerReceiver(null, ifilter);
	}

	public double getBatteryLevel() {
		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		if (status == BatteryManager.BATTERY_STATUS_CHARGING)
			;

		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		dfs.setGroupingSeparator(',');
		DecimalFormat df = new DecimalFormat("#.##", dfs);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			df.setRoundingMode(RoundingMode.UP);
		}
		// For example, level 45 and scale 100 give 0.45; if both extras are missing, -1 / -1 gives
		// 1.0.
		double number = ((float) level / (float) scale);
		Log.i(this.getClass().getName(), "number (l): " + number);
		// The rounded, formatted value is only logged; the method returns the unrounded fraction.
		Log.i(this.getClass().getName(), ":::::" + Double.valueOf(df.format(number)));
		return number;
	}

}
