// Stand-in for the boolean helpers called under this short name; hands on to commons-lang3 BooleanUtils.
package org.apache.a.b;

import org.apache.commons.lang3.BooleanUtils;

public final class b_2 {

	private b_2() {
	}

	/** true is 1, false is 0. */
	public static int a(boolean value) {
		return BooleanUtils.toInteger(value);
	}

	/** 0 is false, anything else true. */
	public static boolean a(int value) {
		return BooleanUtils.toBoolean(value);
	}

	/** "true", "yes", "on" and the like, in any case, are true; anything else, null included, is false. */
	public static boolean b(String value) {
		return BooleanUtils.toBoolean(value);
	}

	/** "true" or "false". */
	public static String b(boolean value) {
		return BooleanUtils.toStringTrueFalse(value);
	}
}
