/*
 * Common base for the app's list adapters. It passes the item_view_holder_key and item_data_key
 * ids to GenericAdapter, so subclasses supply only the data source, the binder class and the row
 * layout.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;

import com.fenreren.btlm.android.util.DataSource;
import com.fenreren.btlm.android.util.GenericAdapter;
import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;

public class LongRunningTaskAdapter<T> extends GenericAdapter<T> {

	public LongRunningTaskAdapter(Context context,
			DataSource<T> dataSource,
			Class<? extends ViewHolder<T>> viewHolderClass,
			int layout) {
		super(context, dataSource, viewHolderClass, layout, R.id.item_view_holder_key, R.id.item_data_key);
	}

}
