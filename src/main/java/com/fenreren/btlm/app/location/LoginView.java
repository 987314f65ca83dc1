package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Login screen callbacks; the request-specific ones carry the request that produced them.
 */
public interface LoginView extends ViewCallback {
  void showLoginRequest(LoginRequest request);

  void showLoginResponse(LoginRequest request, LoginResponse response);

  void showLoginLoading();

  void showLoginError(LoginRequest request, ServiceException e);

  void showLoginSuccess();

  void showLoginFailure();
}
