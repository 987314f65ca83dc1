/*
 * Checked exception that always takes a message; it is not an ApiException subtype.
 */
package com.fenreren.btlm.exception;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
