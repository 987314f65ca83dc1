/*
 * Base checked exception for the service layer; the no-argument, message and cause constructors
 * each delegate to Exception.
 */
package com.fenreren.btlm.service.model;

public class ServiceException extends Exception {
    public ServiceException() {
        super();
    }

    public ServiceException(final String detailMessage) {
        super(detailMessage);
    }

    public ServiceException(final Throwable cause) {
        super(cause);
    }
}
