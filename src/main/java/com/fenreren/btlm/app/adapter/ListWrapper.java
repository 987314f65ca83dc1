/*
 * Exposes a List as a DataSource by reference, so the count and items follow the list's current
 * size and contents.
 */
package com.fenreren.btlm.app.adapter;

import com.fenreren.btlm.android.util.DataSource;

import java.util.List;

public class ListWrapper<T> implements DataSource<T> {
	
	private List<T> items;
	
	public ListWrapper(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public T getItem(int index) {
		return this.items.get(index);
	}

}
