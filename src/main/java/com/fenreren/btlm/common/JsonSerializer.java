/*
 * Contract for turning one typed value into a JSON object.
 */
package com.fenreren.btlm.common;

import org.json.JSONObject;

public interface JsonSerializer<T> {
    JSONObject toJson(T t);
}
