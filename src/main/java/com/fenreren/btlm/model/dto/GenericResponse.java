/*
 * Contract for an operation result: a success flag, the raw response text and an exception, each
 * with a getter and setter.
 */
package com.fenreren.btlm.model.dto;

public interface GenericResponse {

	public abstract boolean isOperationSuccess();

	public abstract String getRawResponse();

	public abstract void setOperationSuccess(boolean operationSuccess);

	public abstract void setRawResponse(String rawResponse);

	public abstract Exception getGeneratedException();

	public abstract void setGeneratedException(Exception generatedException);
}
