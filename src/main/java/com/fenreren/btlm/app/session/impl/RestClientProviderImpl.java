package com.fenreren.btlm.app.session.impl;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class RestClientProviderImpl implements RestClientProvider {
	private RestTemplate client;

	@Override
	public RestTemplate getClient() {
		// Built on the first call and reused afterwards, so the settings below are applied once
		// per provider instance.
		if (client == null) {
			// true registers the default converters (String among them), which the no-argument
			// constructor of Spring for Android 1.0 leaves out.
			client = new RestTemplate(true);
			client.getMessageConverters().add(new FormHttpMessageConverter());
			SimpleClientHttpRequestFactory httpRequestFactory = new SimpleClientHttpRequestFactory();
			httpRequestFactory.setConnectTimeout(45000);
			httpRequestFactory.setReadTimeout(90000);

			org.springframework.http.client.BufferingClientHttpRequestFactory requestFactory = new org.springframework.http.client.BufferingClientHttpRequestFactory(
					httpRequestFactory);
			client.setRequestFactory(requestFactory);
		}
		return client;
	}
}
