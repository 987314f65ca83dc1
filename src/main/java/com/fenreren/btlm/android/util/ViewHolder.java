/*
 * GenericAdapter calls bindView once per inflated row and bindData for each item shown in it.
 */
package com.fenreren.btlm.android.util;

import android.view.View;

public interface ViewHolder<T> {
	void bindView(View view);
	void bindData(T item);
}
