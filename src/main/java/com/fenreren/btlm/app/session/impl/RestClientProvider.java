package com.fenreren.btlm.app.session.impl;

import org.a.e.a.k;

/**
 * Supplies the k instance that RestTemplateClient uses for every request.
 */
public interface RestClientProvider {

	k getClient();
	
}
