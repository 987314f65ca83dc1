// Stand-in for the date helper called under this short name; hands on to commons-lang3 DateUtils.
package org.apache.a.b.c;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public final class a_2 {

	private a_2() {
	}

	/** The date cut down to the given Calendar field, for example Calendar.DATE (5) gives midnight. */
	public static Date a(Date date, int field) {
		return DateUtils.truncate(date, field);
	}
}
