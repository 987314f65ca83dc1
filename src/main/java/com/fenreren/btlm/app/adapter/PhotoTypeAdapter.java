/*
 * Adapter for trademark photo types. It wraps the list as a DataSource and binds each
 * photo_menu_item row through TrademarkPhotoTypeViewBinder.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.binder.TrademarkPhotoTypeViewBinder;
import com.fenreren.btlm.model.TrademarkPhotoType;

import java.util.List;

public class PhotoTypeAdapter extends LongRunningTaskAdapter<TrademarkPhotoType> {

	public PhotoTypeAdapter(Context context, List<TrademarkPhotoType> photoTypes)
	{
		super(context, new ListWrapper<TrademarkPhotoType>(photoTypes), TrademarkPhotoTypeViewBinder.class, R.layout.photo_menu_item);
	}
}
