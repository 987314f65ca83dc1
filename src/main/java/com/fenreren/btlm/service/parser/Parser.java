package com.fenreren.btlm.service.parser;

import com.fenreren.btlm.service.model.DetailedServiceException;

/**
 * Interfaz encargada de parsear un texto.
 */
public interface Parser<T> {

	/**
	 * Failures surface as DetailedServiceException, the only checked exception the contract
	 * declares.
	 */
	public T parse(String text) throws DetailedServiceException;
}
