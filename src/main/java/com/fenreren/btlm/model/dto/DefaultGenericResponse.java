/*
 * Stores the success flag, raw response text and any exception in plain fields, with no checks
 * between them. A new instance reports failure, with null text and no exception, until setters
 * fill it; the subclasses reuse these fields. toString includes all three, the exception through
 * its own toString.
 */
package com.fenreren.btlm.model.dto;

public class DefaultGenericResponse implements GenericResponse {
	private boolean operationSuccess;
	private String rawResponse;
	private Exception generatedException;

	@Override
	public boolean isOperationSuccess() {
		return operationSuccess;
	}

	@Override
	public String getRawResponse() {
		return rawResponse;
	}

	@Override
	public void setOperationSuccess(boolean operationSuccess) {
		this.operationSuccess = operationSuccess;
	}

	@Override
	public void setRawResponse(String rawResponse) {
		this.rawResponse = rawResponse;
	}

	@Override
	public String toString() {
		return "DefaultGenericResponse [operationSuccess=" + operationSuccess + ", rawResponse=" + rawResponse + ", generatedException=" + generatedException + "]";
	}

	@Override
	public Exception getGeneratedException() {
		return generatedException;
	}

	@Override
	public void setGeneratedException(Exception generatedException) {
		this.generatedException = generatedException;
	}
	
}
