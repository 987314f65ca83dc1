/*
 * login validates and sends the request, and onLoginSuccess reports success to the view.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.LoginView;
import com.fenreren.btlm.model.dto.LoginRequest;

public interface LoginPresenter extends Presenter<LoginView> {

	void login(LoginRequest request);

	void onLoginSuccess();
}
