// Stand-in for the HTTP client's plain request factory: opens java.net.HttpURLConnection with its timeouts.
package org.a.c.a;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.a.c.f;

public class n {

	private int connectTimeout = -1;
	private int readTimeout = -1;

	/** Connect timeout in milliseconds. */
	public void a(int timeout) {
		connectTimeout = timeout;
	}

	/** Read timeout in milliseconds. */
	public void b(int timeout) {
		readTimeout = timeout;
	}

	HttpURLConnection open(URL url, f method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		if (connectTimeout >= 0) {
			connection.setConnectTimeout(connectTimeout);
		}
		if (readTimeout >= 0) {
			connection.setReadTimeout(readTimeout);
		}
		connection.setRequestMethod(method.name());
		connection.setDoInput(true);
		connection.setDoOutput(method == f.POST);
		connection.setInstanceFollowRedirects(method == f.GET);
		return connection;
	}
}
