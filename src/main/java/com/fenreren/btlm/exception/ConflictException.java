/*
 * ApiException subtype with an optional message; like AuthException, it has no cause constructor.
 */
package com.fenreren.btlm.exception;

public class ConflictException extends ApiException {

    public ConflictException() {
    }

    public ConflictException(String message) {
        super(message);
    }
}
