package com.fenreren.btlm.app.session.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.CustomStatusCode;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.common.ResponseEntity;
import com.fenreren.btlm.exception.WrappedException;

import java.util.List;
import java.util.Map;

import org.a.c.i;
import org.a.d.f;
import org.a.d.g;
import org.a.e.a.j;
import org.a.e.a.k;

/**
 * Adapts RequestExecutor to the k client from RestClientProvider. Each call catches only j, logs
 * it and rethrows it as WrappedException. Any other exception reaches the caller unwrapped.
 */
public class RestTemplateClient implements RequestExecutor {

	@Inject
	private RestClientProvider restClientProvider;

	private k getTemplate() {
		return restClientProvider.getClient();
	}

	/**
	 * Copies each entry of params one by one through a(). An empty map gives an empty result, and
	 * a null map throws NullPointerException.
	 */
	private g<String, Object> toMultiValueMap(
			Map<String, Object> params) {
		g<String, Object> multiValueMap = new f<String, Object>();
		for (String key : params.keySet()) {
			multiValueMap.a(key, params.get(key));
		}
		return multiValueMap;
	}

	/**
	 * Converts the client's response into the app's ResponseEntity, keeping status, body and
	 * headers, so callers never handle client types.
	 */
	private ResponseEntity toResponseEntity(org.a.c.k<String> responseEntity) {
		i status = responseEntity.d();
		CustomStatusCode customStatusCode = new CustomStatusCode(status.a(),
				status.b());
		ResponseEntity entity = new ResponseEntity();
		entity.setBody(responseEntity.b());
		entity.setStatusCode(customStatusCode);
		entity.setHeaders(responseEntity.a());
		return entity;
	}

	@Override
	public String getString(String url, Map<String, Object> params)
			throws WrappedException {
	
		
		try {
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"[getForString] URL %s", url);
			return getTemplate().a(url, String.class, params);
		} catch (j e) {
			Logger.logError(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"getForString", e);
			throw new WrappedException(e);
		}
	}

	@Override
	public String postForString(String url, Map<String, Object> params)
			throws WrappedException {
	
		try {
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"[postForString] URL %s", url);

			String result = getTemplate().a(url,
					toMultiValueMap(params), String.class);
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"[postForString] response: %s", result);
			return result;
		} catch (j e) {
			Logger.logError(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"postForString", e);
			throw new WrappedException(e);
		}
	}
	
	/**
	 * Sends content as the raw POST body with the given headers and returns only the response
	 * body. The log after the call also records the request body and headers.
	 */
	@Override
	public String executeForBody(String url, String content,
			Map<String, List<String>> headers) throws WrappedException {
	
		try {
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"[postForString] url %s", url);

			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"[postForString] headers %s", headers);

			org.a.c.c headersA = new org.a.c.c();
			headersA.putAll(headers);

			org.a.c.b_2<String> entity = new org.a.c.b_2<String>(content, headersA);
		
			org.a.c.k<String> result = getTemplate().a(url, org.a.c.f.POST, entity, String.class);

			String response = result.b();
			
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"postForString - response: %s, body: %s, headers: %s", response, content, headers);

			return response;
		} catch (j e) {
			Logger.logError(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"postForString", e);
			throw new WrappedException(e);
		}
	}
	
	/**
	 * Unlike executeForBody, params go out as the map built by toMultiValueMap, and the full
	 * status and headers come back instead of the body alone.
	 */
	@Override
	public ResponseEntity execute(String url, Map<String, Object> params,
			Map<String, List<String>> headers) throws WrappedException {
		try {
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"[postForEntity] URL %s", url);

			org.a.c.c headersA = new org.a.c.c();
			headersA.putAll(headers);

			org.a.c.b_2<g<String, Object>> entity = new org.a.c.b_2<g<String, Object>>(
					toMultiValueMap(params), headersA);

			org.a.c.k<String> sourceResult = getTemplate().a(url,
					org.a.c.f.POST, entity, String.class);

			return toResponseEntity(sourceResult);
		} catch (j e) {
			Logger.logError(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"postForEntity", e);
			throw new WrappedException(e);
		}
	}

	/**
	 * Same payload as execute but with no custom headers. The params are logged in full before the
	 * call.
	 */
	@Override
	public ResponseEntity postForResponse(String url,
			Map<String, Object> params) throws WrappedException {
		try {
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"[postForEntity] URL %s", url);
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"PARAMS: %s", params);

			org.a.c.k<String> sourceResult = getTemplate()
					.b(url, toMultiValueMap(params), String.class);
			return toResponseEntity(sourceResult);
		} catch (j e) {
			Logger.logError(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"postForEntity", e);
			throw new WrappedException(e);
		}
	}
}
