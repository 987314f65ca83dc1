// Stand-in for the HTTP client's entity: a body with its headers.
package org.a.c;

public class b_2<T> {

	private final T body;
	private final c headers;

	public b_2(T body, c headers) {
		this.body = body;
		this.headers = headers != null ? headers : new c();
	}

	/** The headers. */
	public c a() {
		return headers;
	}

	/** The body, null when there is none. */
	public T b() {
		return body;
	}
}
