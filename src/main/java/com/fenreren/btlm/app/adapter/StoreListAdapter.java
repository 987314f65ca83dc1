/*
 * Adapter for the store list that binds each row with StoreInfoViewBinder and gives every binder
 * the shared event listener. getView lets the base build and bind the row, then finds the first
 * StoreInfoView among the row wrapper's children. For any status other than INCOMPLETE it sets a
 * pin watermark that matches the status, and otherwise it clears the watermark.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.binder.StoreInfoViewBinder;
import com.fenreren.btlm.app.view.StoreInfoView;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;
import com.fenreren.btlm.app.session.IndicatorStatusMapper;

import java.util.List;

public class StoreListAdapter extends LongRunningTaskAdapter<Store> {

	protected Context context;
	private StoreInfoView.StoreInfoEventListener listener;
	
	public StoreListAdapter(Context context, List<Store> stores, StoreInfoView.StoreInfoEventListener listener) {
		super(context, new ListWrapper<Store>(stores), StoreInfoViewBinder.class, R.layout.store_info_view_wrapper);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onBindViewHolder(ViewHolder<Store> viewHolder, int position) {
		super.onBindViewHolder(viewHolder, position);
		
		StoreInfoViewBinder storeInfoViewBinder = (StoreInfoViewBinder) viewHolder;
		storeInfoViewBinder.setStoreInfoListener(this.listener);
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// This cast needs the wrapper layout's root to be a ViewGroup. The StoreInfoView is
		// searched for among its direct children only.
		ViewGroup viewHolder = (ViewGroup) super.getView(position, convertView, parent);
		
		StoreInfoView storeInfoView = null;
		
		for( int i=0;i<viewHolder.getChildCount();i++) {
			
			if (viewHolder.getChildAt(i) instanceof StoreInfoView) {
				storeInfoView  = (StoreInfoView) viewHolder.getChildAt(i);
				break;
			}
			
		}
		
		if (storeInfoView != null) {
			
			Store store = (Store) this.getItem(position);
			// The watermark is cleared for an incomplete or missing status, so a recycled row
			// drops the previous store's pin.
			if (store != null && store.getIndicatorInputStatus() != null && !store.getIndicatorInputStatus().equals(IndicatorInputStatusEnum.INCOMPLETE)) {
				storeInfoView.setWaterMark(
						IndicatorStatusMapper.getPinDrawable(store.getIndicatorInputStatus(),this.context));
			} else {
				storeInfoView.setWaterMark(null);
			}
			Log.i(this.getClass().getName(), "estado actual? " + store.getIndicatorInputStatus());
		}
		
		return viewHolder;
	}
}
