/*
 * Answers a login by parsing the bundled asset btlm-work-plan.json through the inherited login
 * response holder; the login request itself is not consulted.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.service.model.ServiceException;

import java.io.IOException;

public class DummyLoginService extends AbstractLoginService {

	@Inject
	private ContextProvider appDirectory;
	
	@Override
	public LoginResponse retrieveLoginResponse(LoginRequest loginRequest) throws ServiceException {
		try {
			// The asset is read through the injected context provider, and the whole JSON text is
			// logged before parsing.
			String json = AndroidUtil.readAssetText(appDirectory.getContext(), "btlm-work-plan.json");
			Logger.logInfo("com.fenreren.btlm.service.impl.DummyLoginService", "retrieveLoginResponse - json: %s", json);
			return getLoginResponseHolder().parse(json);
		} catch (IOException e) {
			Logger.logError("com.fenreren.btlm.service.impl.DummyLoginService", "retrieveLoginResponse", e);
			throw new ServiceException(e);
		}
	}
	
}
