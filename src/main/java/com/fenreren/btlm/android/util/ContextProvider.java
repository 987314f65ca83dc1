/*
 * Lets an object be given, and asked for, the Android Context it works with.
 */
package com.fenreren.btlm.android.util;

import android.content.Context;

public interface ContextProvider {
	void setContext(Context ctx);
	Context getContext();
}
