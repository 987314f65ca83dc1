// Stand-in for the HTTP client's response entity: status, headers and body of a reply.
package org.a.c;

public class k<T> extends b_2<T> {

	private final i status;

	public k(T body, c headers, i status) {
		super(body, headers);
		this.status = status;
	}

	/** The status. */
	public i d() {
		return status;
	}
}
