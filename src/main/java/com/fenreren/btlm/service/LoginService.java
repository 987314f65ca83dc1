package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Login and logout both take the same LoginRequest type.
 */
public interface LoginService {
    LoginResponse login(LoginRequest loginRequest) throws ServiceException;
    void logout(LoginRequest loginRequest) throws ServiceException;
}
