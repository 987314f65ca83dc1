package com.fenreren.btlm.app.session.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.CustomStatusCode;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.common.ResponseEntity;
import com.fenreren.btlm.exception.WrappedException;

import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Adapts RequestExecutor to the RestTemplate client from RestClientProvider. Each call catches only RestClientException, logs
 * it and rethrows it as WrappedException. Any other exception reaches the caller unwrapped.
 */
public class RestTemplateClient implements RequestExecutor {

	@Inject
	private RestClientProvider restClientProvider;

	private RestTemplate getTemplate() {
		return restClientProvider.getClient();
	}

	/**
	 * Copies each entry of params one by one through add(). An empty map gives an empty result, and
	 * a null map throws NullPointerException.
	 */
	private MultiValueMap<String, Object> toMultiValueMap(
			Map<String, Object> params) {
		MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
		for (String key : params.keySet()) {
			multiValueMap.add(key, params.get(key));
		}
		return multiValueMap;
	}

	/**
	 * Converts the client's response into the app's ResponseEntity, keeping status, body and
	 * headers, so callers never handle client types.
	 */
	private ResponseEntity toResponseEntity(org.springframework.http.ResponseEntity<String> responseEntity) {
		HttpStatus status = responseEntity.getStatusCode();
		CustomStatusCode customStatusCode = new CustomStatusCode(status.value(),
				status.getReasonPhrase());
		ResponseEntity entity = new ResponseEntity();
		entity.setBody(responseEntity.getBody());
		entity.setStatusCode(customStatusCode);
		entity.setHeaders(responseEntity.getHeaders());
		return entity;
	}

	@Override
	public String getString(String url, Map<String, Object> params)
			throws WrappedException {
	
		
		try {
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"[getForString] URL %s", url);
			return getTemplate().getForObject(url, String.class, params);
		} catch (RestClientException e) {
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

			String result = getTemplate().postForObject(url,
					toMultiValueMap(params), String.class);
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"[postForString] response: %s", result);
			return result;
		} catch (RestClientException e) {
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

			org.springframework.http.HttpHeaders headersA = new org.springframework.http.HttpHeaders();
			headersA.putAll(headers);

			org.springframework.http.HttpEntity<String> entity = new org.springframework.http.HttpEntity<String>(content, headersA);
		
			org.springframework.http.ResponseEntity<String> result = getTemplate().exchange(url, org.springframework.http.HttpMethod.POST, entity, String.class);

			String response = result.getBody();
			
			Logger.logInfo(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"postForString - response: %s, body: %s, headers: %s", response, content, headers);

			return response;
		} catch (RestClientException e) {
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

			org.springframework.http.HttpHeaders headersA = new org.springframework.http.HttpHeaders();
			headersA.putAll(headers);

			org.springframework.http.HttpEntity<MultiValueMap<String, Object>> entity = new org.springframework.http.HttpEntity<MultiValueMap<String, Object>>(
					toMultiValueMap(params), headersA);

			org.springframework.http.ResponseEntity<String> sourceResult = getTemplate().exchange(url,
					org.springframework.http.HttpMethod.POST, entity, String.class);

			return toResponseEntity(sourceResult);
		} catch (RestClientException e) {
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

			org.springframework.http.ResponseEntity<String> sourceResult = getTemplate()
					.postForEntity(url, toMultiValueMap(params), String.class);
			return toResponseEntity(sourceResult);
		} catch (RestClientException e) {
			Logger.logError(
					"com.fenreren.btlm.app.util.impl.RestTemplateCustomHttpClient",
					"postForEntity", e);
			throw new WrappedException(e);
		}
	}
}
