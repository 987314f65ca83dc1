/*
 * A ServiceException subtype built either empty or around a cause; it has no message constructor.
 */
package com.fenreren.btlm.service.model;

public class WrappedServiceException extends ServiceException {
    public WrappedServiceException() {
        super();
    }

    public WrappedServiceException(final Throwable cause) {
        super(cause);
    }
}
