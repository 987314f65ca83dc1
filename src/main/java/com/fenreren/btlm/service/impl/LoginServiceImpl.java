/*
 * Obtains a LoginResponse by posting the user name and password as the form fields user and
 * password to the login URL from the inherited configuration. The returned text is then parsed
 * with the inherited response holder.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.service.model.GenericServiceException;
import com.fenreren.btlm.service.model.ServiceException;
import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginServiceImpl extends AbstractLoginService {
	@Inject
	private RequestExecutor httpClient;
	
	@Override
	public LoginResponse retrieveLoginResponse(LoginRequest loginRequest) throws ServiceException {
		LoginResponse response;
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("user", loginRequest.getUserName());
			map.put("password", loginRequest.getPassword());
			String responseStr = httpClient.postForString(getConfig().getLoginServiceUrl(), map);
			// A blank or null body throws GenericServiceException before parsing. Only
			// WrappedException is caught below, so any other exception leaves this method as it
			// was thrown.
			if( StringUtils.isBlank(responseStr) ){
				throw new GenericServiceException();
			}
			Logger.logInfo("com.fenreren.btlm.service.impl.LoginServiceImpl", "retrieveLoginResponse - text response retrieved. %s",
					responseStr);
			response = getLoginResponseHolder().parse(responseStr);
		} catch( WrappedException e ) {
			Logger.logError("com.fenreren.btlm.service.impl.LoginServiceImpl", "retrieveLoginResponse", e);
			throw new ServiceException(e);
		}
		return response;
	}
}
