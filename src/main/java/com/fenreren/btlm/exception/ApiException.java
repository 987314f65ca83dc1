/*
 * Checked exception base for AuthException and ConflictException; it carries a message, a cause,
 * or neither.
 */
package com.fenreren.btlm.exception;

public class ApiException extends Exception{
    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }
}
