package com.fenreren.btlm.app;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.fenreren.btlm.app.session.impl.BtlmConfigLoader;
import com.fenreren.btlm.app.session.impl.ContextHolder;
import com.fenreren.btlm.app.session.impl.RestClientProvider;
import com.fenreren.btlm.app.session.impl.RestClientProviderImpl;
import com.fenreren.btlm.app.session.impl.RestTemplateClient;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.service.ConfigProvider;

public class ServiceModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(ContextProvider.class).to(ContextHolder.class).in(Singleton.class);
        bind(RestClientProvider.class).to(RestClientProviderImpl.class).in(Singleton.class);
        bind(RequestExecutor.class).to(RestTemplateClient.class).in(Singleton.class);
        bind(ConfigProvider.class).to(BtlmConfigLoader.class).in(Singleton.class);
    }
}
