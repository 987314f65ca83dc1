/*
 * Exposes an array as a DataSource: the count is the array length and items are read by index.
 */
package com.fenreren.btlm.app.adapter;

import com.fenreren.btlm.android.util.DataSource;

public class ArrayDataSource<T> implements DataSource<T> {

	private T[] items;
	
	public ArrayDataSource(T[] items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public T getItem(int index) {
		return this.items[index];
	}
}
