// Stand-in for the HTTP client's REST template: GET, form POST, exchange and post-for-entity over java.net.HttpURLConnection.
package org.a.e.a;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.a.c.a.e;
import org.a.c.b_2;
import org.a.c.c;
import org.a.c.f;
import org.a.d.g;

public class k {

	private static final Pattern VARIABLE = Pattern.compile("\\{([^}]+)\\}");

	private final List<org.a.c.b.j> converters = new ArrayList<org.a.c.b.j>();
	private e requestFactory = new e(new org.a.c.a.n());

	/** The message converters; a form body needs one that writes it. */
	public List<org.a.c.b.j> c() {
		return converters;
	}

	/** The request factory. */
	public void a(e factory) {
		requestFactory = factory;
	}

	/** GET, with each {name} of the url filled from params; returns the reply body. */
	public String a(String url, Class<String> responseType, Map<String, ?> params) {
		return a(expand(url, params), f.GET, null, responseType).b();
	}

	/** POST of request (a body, or an entity with headers); returns the reply body. */
	public String a(String url, Object request, Class<String> responseType) {
		return b(url, request, responseType).b();
	}

	/** POST of request (a body, or an entity with headers); returns the whole reply. */
	public org.a.c.k<String> b(String url, Object request, Class<String> responseType) {
		b_2<?> entity = request instanceof b_2 ? (b_2<?>) request : new b_2<Object>(request, null);
		return a(url, f.POST, entity, responseType);
	}

	/** Sends entity with method; a 4xx/5xx reply or a failed connection raises j. */
	public org.a.c.k<String> a(String url, f method, b_2<?> entity, Class<String> responseType) {
		c headers = new c();
		Object body = null;
		if (entity != null) {
			headers.putAll(entity.a());
			body = entity.b();
		}
		org.a.c.k<String> response;
		try {
			byte[] bytes = toBytes(body, headers);
			response = requestFactory.execute(new URL(url), method, headers, bytes);
		} catch (IOException ex) {
			throw new j("I/O error on " + method + " request for \"" + url + "\": " + ex.getMessage(), ex);
		}
		if (response.d().a() >= 400) {
			throw new j(response.d() + (response.b() != null ? ": " + response.b() : ""));
		}
		return response;
	}

	private byte[] toBytes(Object body, c headers) throws IOException {
		if (body == null) {
			return null;
		}
		if (body instanceof String) {
			String contentType = null;
			for (Map.Entry<String, List<String>> header : headers.entrySet()) {
				if ("Content-Type".equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
					contentType = header.getValue().get(0);
				}
			}
			if (contentType == null) {
				contentType = "text/plain;charset=UTF-8";
				headers.put("Content-Type", Collections.singletonList(contentType));
			}
			return ((String) body).getBytes(e.charsetOf(contentType));
		}
		for (org.a.c.b.j converter : converters) {
			if (converter.canWrite(body)) {
				return converter.write((g<?, ?>) body, headers);
			}
		}
		throw new j("No converter for a request body of type " + body.getClass().getName());
	}

	private static String expand(String url, Map<String, ?> params) {
		Matcher matcher = VARIABLE.matcher(url);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			String name = matcher.group(1);
			if (params == null || !params.containsKey(name)) {
				throw new IllegalArgumentException("Map has no value for '" + name + "'");
			}
			try {
				String value = URLEncoder.encode(String.valueOf(params.get(name)), "UTF-8").replace("+", "%20");
				matcher.appendReplacement(result, Matcher.quoteReplacement(value));
			} catch (UnsupportedEncodingException ex) {
				throw new IllegalStateException(ex);
			}
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
