/*
 * Writes a map of values into SharedPreferences as strings, and reads every stored preference back
 * into a new TrackingConfig. A null preferences object makes saving do nothing and loading return
 * null.
 */
package com.fenreren.btlm.app.session;

import android.content.SharedPreferences;

import com.fenreren.btlm.tracking.TrackingConfig;

import java.util.Map;
import java.util.Set;

public final class PreferencesUtils {

	public PreferencesUtils() {

	}

	public static void saveAll(SharedPreferences preferences, Map<String, Object> values) {
		if (values != null && preferences != null) {
			Set<String> keys = values.keySet();
			SharedPreferences.Editor editor = preferences.edit();
			for (String key : keys) {
				// Every value is stored via toString, so numbers and booleans come back as
				// strings; a null value throws NullPointerException.
				editor.putString(key, values.get(key).toString());
			}
			editor.apply();
			editor.commit();
		}
	}

	public static TrackingConfig loadTrackingConfig(SharedPreferences preferences) {
		if (preferences != null) {
			TrackingConfig config = new TrackingConfig();
			Map<String, ?> valuesMap = preferences.getAll();
			config.putAll(valuesMap);
			return config;
		}
		return null;
	}

}
