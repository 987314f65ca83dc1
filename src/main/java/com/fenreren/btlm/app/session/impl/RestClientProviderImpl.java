package com.fenreren.btlm.app.session.impl;

import org.a.c.a.n;
import org.a.c.b.j;
import org.a.e.a.k;

public class RestClientProviderImpl implements RestClientProvider {
	private k client;

	@Override
	public k getClient() {
		// Built on the first call and reused afterwards, so the settings below are applied once
		// per provider instance.
		if (client == null) {
			client = new k();
			client.c().add(new j());
			n httpRequestFactory = new n();
			httpRequestFactory.a(45000);
			httpRequestFactory.b(90000);

			org.a.c.a.e requestFactory = new org.a.c.a.e(
					httpRequestFactory);
			client.a(requestFactory);
		}
		return client;
	}
}
