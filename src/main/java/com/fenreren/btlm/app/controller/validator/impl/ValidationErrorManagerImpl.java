/*
 * Collects validation errors in a list created on first use and passes them to a view callback for
 * display. Every method goes through getErrors, so the list is never null when read. No method
 * here removes errors, so they accumulate for the life of the instance.
 */
package com.fenreren.btlm.app.controller.validator.impl;

import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.validation.FieldValidationError;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of validation error manager.
 * 
 */
public class ValidationErrorManagerImpl implements ValidationErrorManager {

    /**
     * List of errors.
     */
    private List<FieldValidationError> errors;

    /**
     * {@inheritDoc}
     */
    @Override
    public List<FieldValidationError> getErrors() {
        if (errors == null) {
            errors = new ArrayList<FieldValidationError>();
        }
        return errors;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addError(FieldValidationError error) {
        getErrors().add(error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasErrors() {
        return !getErrors().isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void renderErrors(ViewCallback callback) {
        // Errors are shown in the order they were added, and each one is logged before the
        // callback shows it. When there are no errors, the callback is never called.
        for (FieldValidationError error : getErrors()) {
            Logger.logInfo("com.fenreren.btlm.app.controller.validator.impl.ValidationErrorManagerImpl",
                    "renderErrors - error: %s", error);
            callback.showResult(error);
        }
    }

}
