package com.fenreren.btlm.app.session.location;

import com.fenreren.btlm.common.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

public class LocationPoster {
	private Hashtable<String, String> params = new Hashtable<String, String>();
	private Hashtable<String, String> headers = new Hashtable<String, String>();
	private String url;

	public LocationPoster() {

	}

	public void addParam(String param, String value) {
		params.put(param, value);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Joins params as key=value pairs separated by '&', so {a=1, b=2} gives "a=1&b=2", in whatever
	 * order the Hashtable yields. Values are appended as given, with no encoding.
	 */
	private String buildQuery(Hashtable<String, String> params) {
		if (params.size() == 0) {
			return "";
		}
		StringBuilder query = new StringBuilder();
		Enumeration<String> keys = params.keys();
		while (keys.hasMoreElements()) {
			query.append((query.length() == 0) ? "" : "&");
			String key = keys.nextElement();
			query.append(key).append("=").append(params.get(key));
		}

		return query.toString();
	}

	@SuppressWarnings("deprecation")
	public boolean send() {

		if (url == null) {
			return false;
		}

		// This is a JVM-wide property: it turns off connection reuse for every later
		// HttpURLConnection in the process, not only this one.
		System.setProperty("http.keepAlive", "false");

		URL url = null;
		try {
			// The query is appended straight after url, so url must already end with '?' for it to
			// be read as parameters.
			url = new URL(this.url + buildQuery(params));
		} catch (MalformedURLException e3) {
			e3.printStackTrace();
			return false;
		}

		HttpURLConnection conn = null;
		InputStream errorStream = null;

		try {
			conn = (HttpURLConnection) url.openConnection();
		} catch (IOException e2) {
			e2.printStackTrace();
			return false;
		}

		try {

			if (conn != null) {
				conn.setDoOutput(true);
				// 15 * 60 * 1000 = 900000 ms, which is fifteen minutes, used for both read and
				// connect.
				conn.setReadTimeout(15 * 60 * 1000);
				conn.setConnectTimeout(15 * 60 * 1000);
				conn.setRequestMethod("POST");
				conn.setDoInput(true);
				conn.connect();

				int responseCode = conn.getResponseCode();

				// Cerramos la conexion
				conn.disconnect();

				// Only 200 and 204 count as success. Any other code, or any exception, returns
				// false.
				if (responseCode == HttpURLConnection.HTTP_NO_CONTENT
						| responseCode == HttpURLConnection.HTTP_OK) {
					Logger.logInfo("com.fenreren.btlm.app.util.location.ConnectionManager",
							"\"OK Env\u00edo de posici\u00f3n para tracking: %s", conn.getResponseMessage());
					return true;
				}
				Logger.logInfo("com.fenreren.btlm.app.util.location.ConnectionManager",
						"Response code: %d, Cause: %s, size: %d, content: %s",
						conn.getResponseCode(), (errorStream = conn.getErrorStream()),
						conn.getContentLength(), conn.getContent());
				return false;
			}

		} catch (Exception e) {
			Logger.logError("com.fenreren.btlm.app.util.location.ConnectionManager",
					"post", e);
		} finally {
			if (errorStream != null) {
				try {
					errorStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return false;

	}

}
