// Stand-in for the HTTP client's buffering request factory: sends a whole body with its length and reads the whole reply.
package org.a.c.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.a.c.c;
import org.a.c.f;
import org.a.c.i;
import org.a.c.k;

public class e {

	private final n target;

	public e(n target) {
		this.target = target;
	}

	/** Sends the request and returns the reply, whatever its status; an empty reply body is null. */
	public k<String> execute(URL url, f method, c headers, byte[] body) throws IOException {
		HttpURLConnection connection = target.open(url, method);
		try {
			for (Map.Entry<String, List<String>> header : headers.entrySet()) {
				for (String value : header.getValue()) {
					connection.addRequestProperty(header.getKey(), value);
				}
			}
			if (body != null) {
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			}
			int status = connection.getResponseCode();
			c responseHeaders = new c();
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				if (header.getKey() != null) {
					responseHeaders.put(header.getKey(), new ArrayList<String>(header.getValue()));
				}
			}
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] bytes = readAll(in);
			String text = bytes.length == 0 ? null
					: new String(bytes, charsetOf(connection.getContentType()));
			return new k<String>(text, responseHeaders, new i(status, connection.getResponseMessage()));
		} finally {
			connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		if (in != null) {
			try {
				byte[] chunk = new byte[8192];
				for (int n = in.read(chunk); n != -1; n = in.read(chunk)) {
					buffer.write(chunk, 0, n);
				}
			} finally {
				in.close();
			}
		}
		return buffer.toByteArray();
	}

	/** The charset named in a Content-Type, UTF-8 when none is named. */
	public static Charset charsetOf(String contentType) {
		if (contentType != null) {
			for (String param : contentType.split(";")) {
				String p = param.trim();
				if (p.toLowerCase(Locale.ROOT).startsWith("charset=")) {
					return Charset.forName(p.substring(8).replace("\"", "").trim());
				}
			}
		}
		return StandardCharsets.UTF_8;
	}
}
