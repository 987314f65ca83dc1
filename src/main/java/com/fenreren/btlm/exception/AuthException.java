/*
 * ApiException subtype with an optional message and no constructor that takes a cause.
 */
package com.fenreren.btlm.exception;

public class AuthException extends ApiException {

    public AuthException() {
    }

    public AuthException(String message) {
        super(message);
    }

}
