/*
 * Sends log lines to both Android's Log and Crashlytics. logInfo formats the message with
 * printf-style args and prefixes the current date and minute; the Log copy also includes the class
 * name in brackets, the Crashlytics copy does not. logError writes at warn level and also reports
 * the throwable as an exception.
 */
package com.fenreren.btlm.common;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Logger {
	private enum LogLevel {
		INFO(1, "info"), ERROR(0, "error");
		int code;
		String label;
		LogLevel(int code, String label) {
			this.code = code;
			this.label = label;
		}
	}
	public static void logInfo(final String aClassName, String aText, Object... args) {
		// SimpleDateFormat keeps mutable state while formatting, so building one per call keeps
		// concurrent callers apart.
		final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm");
		try {
			if(args != null && args.length > 0) {
				aText = String.format(aText, args);
			}
		} catch (Exception e) {
			// On a format error the raw args are appended instead; for example logInfo("A", "count
			// %d", "x") yields "count %d x ".
			aText = aText + " ";
			if(args != null) {
				for (Object object : args) {
					aText = aText + object + " ";
				}
			}
		}
		Log.i(aClassName, String.format("%s :: %s >> [%s] %s", dateFormat.format(new Date()), LogLevel.INFO.label, aClassName, aText));
		Crashlytics.log(LogLevel.INFO.code, aClassName, String.format("%s :: %s >> %s", dateFormat.format(new Date()), LogLevel.INFO.label, aText));
	}
	
	public static void logError(final String aClassName, String aText, Throwable aThrowable) {
		// The text is prefixed with "error on method " and logged together with the throwable's
		// stack trace.
		Log.w(aClassName, "error on method " + aText, aThrowable );
		Crashlytics.logException(aThrowable);
	}
}
