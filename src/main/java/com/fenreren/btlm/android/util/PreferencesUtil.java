/*
 * Reads and writes single values in the default SharedPreferences. Writes go through getEditor and
 * commit synchronously, and a null Context gets a NoOpEditor instead. The read methods have no
 * such guard and pass the Context straight on.
 */
package com.fenreren.btlm.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenreren.btlm.android.util.prefs.NoOpEditor;

public final class PreferencesUtil {
	
	public static SharedPreferences.Editor getEditor(Context ctx) {
		return ctx == null ? new NoOpEditor()
				: PreferenceManager
						.getDefaultSharedPreferences(ctx).edit();
	}

	public static void putStringPref(Context ctx, String key, String value) {
		getEditor(ctx).putString(key, value).commit();
	}

	public static void putIntPref(Context ctx, String key, int value) {
		getEditor(ctx).putInt(key, value).commit();
	}

	public static void putBooleanPref(Context ctx, String key, boolean value) {
		getEditor(ctx).putBoolean(key, value).commit();
	}

	/**
	 * Missing keys read as null, 0 or false, which cannot be told apart from stored values equal
	 * to those defaults.
	 */
	public static String getStringPref(Context ctx, String key) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, null);
	}
	
	public static int getIntPref(Context ctx, String key) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(key, 0);
	}
	
	public static boolean getBooleanPref(Context ctx, String key) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, false);
	}
	
	public static void removePref(Context ctx, String key) {
		getEditor(ctx).remove(key).commit();
	}
}
