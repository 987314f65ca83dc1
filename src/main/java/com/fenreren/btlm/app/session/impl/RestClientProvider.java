package com.fenreren.btlm.app.session.impl;

import org.springframework.web.client.RestTemplate;

/**
 * Supplies the RestTemplate instance that RestTemplateClient uses for every request.
 */
public interface RestClientProvider {

	RestTemplate getClient();
	
}
