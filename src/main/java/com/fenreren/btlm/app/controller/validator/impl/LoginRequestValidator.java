/*
 * Requires a non-blank user name and password on a login request. Each missing value is tied to
 * its own input view id so the error shows beside that field. Both checks always run, so an empty
 * form gets two errors.
 */
package com.fenreren.btlm.app.controller.validator.impl;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.validation.FieldValidationError;

/**
 * Login request validator.
 * 
 */
public class LoginRequestValidator implements Validator<LoginRequest> {

    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(LoginRequest loginRequest, ValidationErrorManager errorManager) {

        if (org.apache.commons.lang3.StringUtils.isBlank(loginRequest.getUserName())) {
            errorManager.addError(new FieldValidationError(R.id.etUser, R.string.msg_required));
        }

        if (org.apache.commons.lang3.StringUtils.isBlank(loginRequest.getPassword())) {
            errorManager.addError(new FieldValidationError(R.id.etPassword, R.string.msg_required));
        }

    }

}
