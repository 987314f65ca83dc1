/*
 * Subclass of DaoException, constructed either empty or with a message.
 */
package com.fenreren.btlm.dao.error;

public class DaoRuntimeException extends DaoException {

	public DaoRuntimeException() {
	}

	public DaoRuntimeException(String message) {
		super(message);
	}

	
}
