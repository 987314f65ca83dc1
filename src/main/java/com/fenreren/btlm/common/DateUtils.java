/*
 * Converts a Date to and from millisecond text, seconds to milliseconds, and a Date to patterned
 * text.
 */
package com.fenreren.btlm.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {
	public static String toMillisString(Date date) {
		return String.valueOf(date.getTime());
	}

	public static Date parseDate(String millis) {
		// NumberUtils.toLong yields 0 for null or unparsable text, so bad input gives the epoch
		// Date rather than an exception.
		return new Date(org.apache.commons.lang3.math.NumberUtils.toLong(millis));
	}
	
	/**
	 * Zero or negative seconds give -1, not 0; for example 5 gives 5000 and 0 gives -1.
	 */
	public static long toMillis(long secs) {
		if(secs > 0) {
			return secs * 1000;
		} else {
			return -1;
		}
	}
	
	public static String formatDate(Date date, String format) {
		if(date == null || format == null) {
			return "";
		}
		return new SimpleDateFormat(format).format(date);
	}
}
