package com.fenreren.btlm.app.controller.validator;

/**
 * Interface that represent a validator component.
 * 
 */
public interface Validator<T> {

    /**
     * Validates a data object using a validation error manager.
     * 
     * @param data Data to validate.
     * @param errorManager Validation error manager to store validation errors.
     */
    public void validate(T data, ValidationErrorManager errorManager);

}
