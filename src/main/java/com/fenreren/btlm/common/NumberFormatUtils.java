/*
 * Formats doubles with a fixed "." decimal separator and "," grouping separator, and tests whether
 * text parses as a double.
 */
package com.fenreren.btlm.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class NumberFormatUtils {
	public static final Locale LOCALE_ES_MX = new Locale("es", "MX");
	public static final DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols(LOCALE_ES_MX);
	
	static {
		// Overrides the es-MX symbols, so output always uses these two separators whatever that
		// locale defines.
		decimalSymbols.setDecimalSeparator('.');
		decimalSymbols.setGroupingSeparator(',');
	}
	
	public static String formatPercent(double number) {
		// The % suffix multiplies by 100 and keeps one decimal: 0.1234 gives "12.3%".
		return new DecimalFormat("##0.0%", decimalSymbols).format(number);
	}
	
	public static String formatNumber(double number, String pattern) {
		if(pattern == null) {
			// A null pattern yields empty text rather than an exception.
			return "";
		}
		return new DecimalFormat(pattern, decimalSymbols).format(number);
	}
	
	public static boolean isNumeric(String str) {
		boolean result = false;
		try {
			// Anything Double.parseDouble accepts counts as numeric, so "NaN" and "1e3" return
			// true.
			Double.parseDouble(str);
			result = true;
		} catch (NumberFormatException nfe){};
		return result;
	}
}
