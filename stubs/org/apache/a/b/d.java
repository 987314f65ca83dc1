// Stand-in for the string helpers called under this short name; hands on to commons-lang3 StringUtils.
package org.apache.a.b;

import org.apache.commons.lang3.StringUtils;

public final class d {

	private d() {
	}

	/** Null, empty or whitespace only. */
	public static boolean b(String s) {
		return StringUtils.isBlank(s);
	}

	/** Null-safe equality. */
	public static boolean a(String s1, String s2) {
		return StringUtils.equals(s1, s2);
	}

	/** Null-safe trim. */
	public static String c(String s) {
		return StringUtils.trim(s);
	}

	/** The leftmost len characters; null stays null. */
	public static String a(String s, int len) {
		return StringUtils.left(s, len);
	}

	/** The text after the first separator, empty when the separator is absent; null stays null. */
	public static String b(String s, String separator) {
		return StringUtils.substringAfter(s, separator);
	}
}
