/*
 * Checked exception created either empty or around a cause; NetworkException extends it.
 */
package com.fenreren.btlm.exception;

public class WrappedException extends Exception {

    public WrappedException() {
    }

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
