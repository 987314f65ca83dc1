/*
 * Declares five request calls that take a URL plus parameters, a body or headers, and return
 * either the body text or a ResponseEntity; every one reports failure as WrappedException.
 */
package com.fenreren.btlm.common;

import java.util.List;
import java.util.Map;

import com.fenreren.btlm.exception.WrappedException;

public interface RequestExecutor {
	String getString(String url, Map<String, Object> params) throws WrappedException;
	ResponseEntity execute(String url, Map<String, Object> params, Map<String, List<String>> headers) throws WrappedException;
	String executeForBody(String url, String body, Map<String, List<String>> headers) throws WrappedException;
	ResponseEntity postForResponse(String url, Map<String, Object> body) throws WrappedException;
	String postForString(String url, Map<String, Object> body) throws WrappedException;
}
