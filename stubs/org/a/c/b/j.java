// Stand-in for the HTTP client's form converter: writes a multi-value map as a url-encoded or, with a file, multipart form.
package org.a.c.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.a.c.c;
import org.a.d.g;

public class j {

	public boolean canWrite(Object body) {
		return body instanceof g;
	}

	/** The form's bytes; sets the Content-Type header that goes with them. */
	public byte[] write(g<?, ?> form, c headers) throws IOException {
		boolean multipart = false;
		for (List<?> values : form.values()) {
			for (Object value : values) {
				multipart |= value instanceof org.a.b.a.c;
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (multipart) {
			String boundary = UUID.randomUUID().toString();
			headers.put("Content-Type", Collections.singletonList("multipart/form-data;boundary=" + boundary));
			for (Map.Entry<?, ? extends List<?>> entry : form.entrySet()) {
				for (Object value : entry.getValue()) {
					writePart(out, boundary, String.valueOf(entry.getKey()), value);
				}
			}
			out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		} else {
			headers.put("Content-Type", Collections.singletonList("application/x-www-form-urlencoded;charset=UTF-8"));
			StringBuilder text = new StringBuilder();
			for (Map.Entry<?, ? extends List<?>> entry : form.entrySet()) {
				for (Object value : entry.getValue()) {
					if (text.length() > 0) {
						text.append('&');
					}
					text.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
					if (value != null) {
						text.append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
					}
				}
			}
			out.write(text.toString().getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

	private static void writePart(ByteArrayOutputStream out, String boundary, String name, Object value)
			throws IOException {
		StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
				.append("Content-Disposition: form-data; name=\"").append(name).append('"');
		byte[] content;
		if (value instanceof org.a.b.a.c) {
			java.io.File file = ((org.a.b.a.c) value).getFile();
			String type = URLConnection.guessContentTypeFromName(file.getName());
			head.append("; filename=\"").append(file.getName()).append("\"\r\n")
					.append("Content-Type: ").append(type != null ? type : "application/octet-stream");
			content = Files.readAllBytes(file.toPath());
		} else {
			head.append("\r\nContent-Type: text/plain;charset=UTF-8");
			content = String.valueOf(value).getBytes(StandardCharsets.UTF_8);
		}
		out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
		out.write(content);
		out.write("\r\n".getBytes(StandardCharsets.UTF_8));
	}
}
