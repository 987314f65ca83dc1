// Plain stand-in for the crash-reporting kit: no service here, so it only writes to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

	private static final String TAG = "Crashlytics";

	/** A breadcrumb message. */
	public static void a(String message) {
		Log.i(TAG, message);
	}

	/** A breadcrumb message with the caller's own priority code and tag. */
	public static void log(int priority, String tag, String message) {
		Log.d(tag, message);
	}

	/** A handled exception. */
	public static void logException(Throwable throwable) {
		Log.e(TAG, "logException", throwable);
	}
}
