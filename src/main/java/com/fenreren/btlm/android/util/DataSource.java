/*
 * Supplies GenericAdapter with an item count and with items by zero-based position.
 */
package com.fenreren.btlm.android.util;

public interface DataSource<T> {
	int getCount();
	T getItem(int pos);
}
