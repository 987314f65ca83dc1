/*
 * Bridges the org.json types and the JsonParser and JsonSerializer contracts: it reads a keyed
 * array into a list and turns a collection into an array.
 */
package com.fenreren.btlm.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
	public static <T> List<T> optList(JSONObject jobject, String key, JsonParser<T> parser) {
		// optJSONArray returns null when the key is missing or not an array, and that null is
		// passed straight to parseList.
		return parser.parseList(jobject.optJSONArray(key));
	}
	
	public static <T> JSONArray toJsonArray(Collection<T> values, JsonSerializer<T> serializer) {
		JSONArray jarray = new JSONArray();
		for (T value : values) {
			jarray.put(serializer.toJson(value));
		}
		return jarray;
	}
	
	public static <T> List<T> parseAll(JSONArray values, JsonParser<T> parser) {
		List<T> list = new ArrayList<T>();
		// A null array yields an empty list instead of an exception.
		if (values != null) {
			for (int i = 0; i < values.length(); i++) {
				// optJSONObject gives null for elements that are not objects, and those are
				// skipped, so the list can be shorter than the array.
				JSONObject object = values.optJSONObject(i);
				if (object != null) {
					T e = parser.parse(object);
					list.add(e);
				}
			}
		}

		return list;
	}
}
