package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Both take the same LoginRequest type: login retrieves the response through
 * retrieveLoginResponse, checks it and stores the work plan.
 */
public interface LoginService {
    LoginResponse retrieveLoginResponse(LoginRequest loginRequest) throws ServiceException;
    void login(LoginRequest loginRequest) throws ServiceException;
}
