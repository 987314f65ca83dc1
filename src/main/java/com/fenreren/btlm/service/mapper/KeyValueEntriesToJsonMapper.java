/*
 * Flattens key-value entries into one JSON object and gives each string value a type: digit-only
 * strings become ints, other numeric ones become doubles, and the rest stay strings. toJson casts
 * its raw argument and delegates to entriesToJson.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.common.NumberFormatUtils;
import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.KeyValueEntry;

import java.util.Collection;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class KeyValueEntriesToJsonMapper extends JsonCollectionWriter {

	@Override
	public JSONObject toJson(Object obj) {
		return entriesToJson((Collection<KeyValueEntry>) obj);
	}

	@SneakyThrows
	public JSONObject entriesToJson(Collection<KeyValueEntry> entries) {
		JSONObject result = new JSONObject();
		for (KeyValueEntry entry : entries) {
			// Convierte el valor según su formato antes de agregarlo
			if (org.apache.commons.lang3.math.NumberUtils.isDigits(entry.getValue())) {
				result.put(entry.getKey(), org.apache.commons.lang3.math.NumberUtils.toInt(entry.getValue()));
			} else if (NumberFormatUtils.isNumeric(entry.getValue())) {
				result.put(entry.getKey(), org.apache.commons.lang3.math.NumberUtils.toDouble(entry.getValue()));
			} else {
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return result;
	}

}
