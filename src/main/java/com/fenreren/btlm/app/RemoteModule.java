/*
 * Guice bindings that choose the parser for each remote response type, with one singleton per
 * type. TypeLiteral keeps the generic argument in the key, so Parser<LoginResponse> and
 * Parser<StoresChangesResponse> are separate bindings despite erasure.
 */
package com.fenreren.btlm.app;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.TypeLiteral;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.service.parser.Parser;
import com.fenreren.btlm.service.parser2.LoginResponseParser;
import com.fenreren.btlm.service.parser2.StoresChangesParser;

public class RemoteModule extends AbstractModule {

	@Override
    protected void configure() {
		bind(new TypeLiteral<Parser<LoginResponse>>() {})
		.to(LoginResponseParser.class)
		.in(Singleton.class);
		bind(new TypeLiteral<Parser<StoresChangesResponse>>() {})
		.to(StoresChangesParser.class)
		.in(Singleton.class);
	}

}
