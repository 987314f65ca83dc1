// Stand-in for the HTTP client's unchecked failure: no connection, or a 4xx/5xx reply.
package org.a.e.a;

public class j extends RuntimeException {

	public j(String message) {
		super(message);
	}

	public j(String message, Throwable cause) {
		super(message, cause);
	}
}
