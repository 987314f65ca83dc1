/*
 * Connects a StoreTrademark to a custom TrademarkItemView, whose bind method does the display, and
 * passes an item event listener through to that view.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.view.TrademarkItemView;
import com.fenreren.btlm.model.StoreTrademark;

public class TrademarkItemViewBinder implements ViewHolder<StoreTrademark> {
	
	private TrademarkItemView trademarkView;

	@Override
	public void bindView(View view) {
		this.trademarkView = (TrademarkItemView) view.findViewById(R.id.tivItem);
	}

	@Override
	public void bindData(StoreTrademark item) {
		trademarkView.bind(item);
	}
	
	/**
	 * Must follow bindView, because the listener is set directly on the cached TrademarkItemView,
	 * which is null until then.
	 */
	public void setTrademarkItemListener(TrademarkItemView.TrademarkItemEventListener listener) {
		trademarkView.setTrademarkItemEventListener(listener);
	}

}
