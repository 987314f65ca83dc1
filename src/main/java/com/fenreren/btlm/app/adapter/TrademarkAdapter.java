/*
 * Adapter for an array of store trademarks, with each trademark_list_item_wrapper row bound by
 * TrademarkItemViewBinder.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.binder.TrademarkItemViewBinder;
import com.fenreren.btlm.app.view.TrademarkItemView;
import com.fenreren.btlm.model.StoreTrademark;

public class TrademarkAdapter extends LongRunningTaskAdapter<StoreTrademark> {

	private TrademarkItemView.TrademarkItemEventListener listener;
	
	public TrademarkAdapter(Context context, StoreTrademark[] trademarks, TrademarkItemView.TrademarkItemEventListener listener) {
		super(context, new ArrayDataSource<StoreTrademark>(trademarks), TrademarkItemViewBinder.class, R.layout.trademark_list_item_wrapper);
		this.listener = listener;
	}

	/**
	 * After the base binding, every row's binder gets the shared item listener. This happens on
	 * each bind, so recycled rows also send their events to this listener.
	 */
	@Override
	protected void onBindViewHolder(ViewHolder<StoreTrademark> viewHolder,
			int position) {
		super.onBindViewHolder(viewHolder, position);
		
		((TrademarkItemViewBinder) viewHolder).setTrademarkItemListener(this.listener);
	}

	
}
