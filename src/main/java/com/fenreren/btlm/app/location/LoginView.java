/*
 * Login outcomes for a LoginPresenter: no work plan, bad credentials, app version mismatch,
 * service error or success, with three of them carrying the request that was sent.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.service.model.ServiceException;

public interface LoginView extends ViewCallback {
  void showNoWorkPlan(LoginRequest request);

  void showInvalidCredentials(LoginRequest request, LoginResponse response);

  void showAppVersionMismatch();

  void showLoginError(LoginRequest request, ServiceException e);

  /**
   * LoginPresenterImpl.onLoginSuccess forwards straight to this.
   */
  void showLoginSuccess();

  void closeLogin();
}
