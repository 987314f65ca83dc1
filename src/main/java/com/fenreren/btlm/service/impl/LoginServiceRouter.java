/*
 * Chooses the dummy or the real LoginService from the configuration's dummy-mode flag. The flag is
 * read on every call, so a changed setting applies to the next call without reinjection.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.LoginService;
import com.fenreren.btlm.service.LoginServiceProvider;

public class LoginServiceRouter implements LoginServiceProvider {
	@Inject
	@Named("dummyLoginService")
	private LoginService dummyLoginService;
	@Inject
	@Named("realLoginService")
	private LoginService realLoginService;
	@Inject
	private ConfigProvider settingsService;
	
	@Override
	public LoginService getLoginService() {
		return settingsService.getConfig().isDummyMode() ? dummyLoginService : realLoginService;
	}
}
