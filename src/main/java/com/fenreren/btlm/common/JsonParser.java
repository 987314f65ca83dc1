/*
 * Contract for turning a JSON object, or a JSON array, into typed values.
 */
package com.fenreren.btlm.common;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonParser<T> {
	T parse(JSONObject jobject);
	
	List<T> parseList(JSONArray jarray);
}
