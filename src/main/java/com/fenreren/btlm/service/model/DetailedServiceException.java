/*
 * A ServiceException subtype with three constructors (none, a message, or a cause), each passed
 * straight to the parent.
 */
package com.fenreren.btlm.service.model;

public class DetailedServiceException extends ServiceException {
    public DetailedServiceException() {
        super();
    }

    public DetailedServiceException(final String detailMessage) {
        super(detailMessage);
    }

    public DetailedServiceException(final Throwable cause) {
        super(cause);
    }
}
