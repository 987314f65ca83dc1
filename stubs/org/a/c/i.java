// Stand-in for the HTTP client's status: the code and reason phrase of a reply.
package org.a.c;

public final class i {

	private final int value;
	private final String reason;

	public i(int value, String reason) {
		this.value = value;
		this.reason = reason;
	}

	/** The numeric code, for example 204. */
	public int a() {
		return value;
	}

	/** The reason phrase the server sent. */
	public String b() {
		return reason;
	}

	@Override
	public String toString() {
		return value + " " + reason;
	}
}
