package com.fenreren.btlm.dao.error;

/**
 * General error when interacting with the data source.
 */
public class DaoException extends Exception {

	/**
	 * Constructor
	 */
	public DaoException() {

	}

	/**
	 * Constructor with cause
	 */
	public DaoException(Throwable throwable) {
		// The wrapped throwable stays reachable through getCause for logging.
		super(throwable);
	}

	/**
	 * Constructor with message
	 */
	public DaoException(String msg) {
		super(msg);
	}

}
