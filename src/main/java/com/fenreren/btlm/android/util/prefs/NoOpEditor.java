package com.fenreren.btlm.android.util.prefs;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * An editor that drops every write, for when there is no context to store preferences in.
 */
public class NoOpEditor implements SharedPreferences.Editor {

	@Override
	public SharedPreferences.Editor putString(String key, String value) {
		return this;
	}

	@Override
	public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
		return this;
	}

	@Override
	public SharedPreferences.Editor putInt(String key, int value) {
		return this;
	}

	@Override
	public SharedPreferences.Editor putLong(String key, long value) {
		return this;
	}

	@Override
	public SharedPreferences.Editor putFloat(String key, float value) {
		return this;
	}

	@Override
	public SharedPreferences.Editor putBoolean(String key, boolean value) {
		return this;
	}

	@Override
	public SharedPreferences.Editor remove(String key) {
		return this;
	}

	@Override
	public SharedPreferences.Editor clear() {
		return this;
	}

	@Override
	public boolean commit() {
		return true;
	}

	@Override
	public void apply() {
	}
}
