/*
 * Mutable holder for a response's status, headers and body text, filled through its setters.
 */
package com.fenreren.btlm.common;

import java.util.List;
import java.util.Map;

public class ResponseEntity {
	private CustomStatusCode statusCode;
	private Map<String, List<String>> headers;
	private String body;
	
	public CustomStatusCode getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(CustomStatusCode statusCode) {
		this.statusCode = statusCode;
	}
	
	/**
	 * Headers have a setter but no getter, so they can be seen only through toString.
	 */
	public void setHeaders(Map<String, List<String>> headers) {
		this.headers = headers;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	@Override
	public String toString() {
		// The output is labelled CustomResponseEntity and includes the whole body text.
		return "CustomResponseEntity [statusCode=" + statusCode + ", headers="
				+ headers + ", body=" + body + "]";
	}
}
