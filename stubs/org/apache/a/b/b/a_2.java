// Stand-in for the number parsing helpers called under this short name; hands on to commons-lang3 NumberUtils.
package org.apache.a.b.b;

import org.apache.commons.lang3.math.NumberUtils;

public final class a_2 {

	private a_2() {
	}

	/** The int value, 0 when null or not a number. */
	public static int a(String s) {
		return NumberUtils.toInt(s);
	}

	/** The long value, 0 when null or not a number. */
	public static long b(String s) {
		return NumberUtils.toLong(s);
	}

	/** The double value, 0.0 when null or not a number. */
	public static double c(String s) {
		return NumberUtils.toDouble(s);
	}

	/** Only digits, and at least one. */
	public static boolean d(String s) {
		return NumberUtils.isDigits(s);
	}
}
