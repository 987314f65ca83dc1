/*
 * Adapter for the current day's data items. It wraps the list as a DataSource and binds each
 * current_day_data_item row through CurrentDayDataViewBinder.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.binder.CurrentDayDataViewBinder;
import com.fenreren.btlm.model.dto.CurrentDayDataItem;

import java.util.List;

public class CurrentDayAdapter extends LongRunningTaskAdapter<CurrentDayDataItem> {

	public CurrentDayAdapter(Context context, List<CurrentDayDataItem> currentDayItems){	
		super(context, new ListWrapper<CurrentDayDataItem>(currentDayItems), CurrentDayDataViewBinder.class, R.layout.current_day_data_item);
	}
}
