// Stand-in for the exception helper called under this short name; hands on to commons-lang3 ExceptionUtils.
package org.apache.a.b.a;

import org.apache.commons.lang3.exception.ExceptionUtils;

public final class a_2 {

	private a_2() {
	}

	/** The innermost cause of the chain. */
	public static Throwable b(Throwable throwable) {
		return ExceptionUtils.getRootCause(throwable);
	}
}
