/*
 * Validates a login request; when it passes, starts a LoginTask with the service from
 * LoginServiceProvider and the LoginView, and otherwise logs the error count and renders the
 * errors on the view.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.asynctask.LoginTask;
import com.fenreren.btlm.app.location.LoginView;
import com.fenreren.btlm.app.mvp.LoginPresenter;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.service.LoginServiceProvider;

public class LoginPresenterImpl extends BasePresenter<LoginView> implements
        LoginPresenter {
    @Inject
    private LoginServiceProvider loginService;

    @Inject
    private Validator<LoginRequest> validator;

    @Override
    public void login(LoginRequest login) {
        ValidationErrorManager errors = createValidationResult();
        this.validator.validate(login, errors);
        if (errors.hasErrors()) {
            // A null error list is counted as 0 in the log.
            Logger.logInfo("com.fenreren.btlm.app.controller.impl.LoginControllerImpl",
                    "login - found errors: %d", errors.getErrors() == null ? 0 : errors.getErrors().size());
            errors.renderErrors(getCallback());
        } else {
            // The login service is fetched from the provider again on each login attempt, and the
            // task receives the view directly.
            new LoginTask(loginService.getLoginService(), getCallback()).execute(login);
        }

    }

    @Override
    public void onLoginSuccess() {
        getCallback().showLoginSuccess();
    }
}
