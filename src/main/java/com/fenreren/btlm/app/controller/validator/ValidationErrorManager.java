package com.fenreren.btlm.app.controller.validator;

import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.validation.FieldValidationError;

import java.util.List;

/**
 * Interface that represent a service to manage list of validation errors.
 * 
 */
public interface ValidationErrorManager {

    /**
     * Renders the errors on the view.
     * @param callback View callback to show errors.
     */
    void renderErrors(ViewCallback callback);

    /**
     * Adds a new validation error.
     * @param error Validation error to add.
     */
    void addError(FieldValidationError error);

    /**
     * Returns if there's any error.
     * @return True if there is any error. False otherwise.
     */
    boolean hasErrors();

    /**
     * Returns the list of errors.
     * @return List containing errors.
     */
    List<FieldValidationError> getErrors();

}
