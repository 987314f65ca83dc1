/*
 * Feeds a list view from a DataSource, inflating one layout per row and binding it through a
 * ViewHolder created by reflection from a class. getView reuses recycled rows: the holder lives in
 * the row view under holderTagId and the bound item under dataTagId, so a view keeps its holder
 * across positions. The constructor calls initialize, which can be called again to point the
 * adapter at other settings. setDataSource swaps only the data and refreshes the list.
 */
package com.fenreren.btlm.android.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class GenericAdapter<T> extends BaseAdapter {
	private DataSource<T> dataSource;
	private LayoutInflater inflater;
	private int layoutId;
	/**
	 * These are view tag keys for setTag(int, Object). They must be resource ids, because View
	 * rejects other keys.
	 */
	private int holderTagId;
	private int dataTagId;
	private Class<? extends ViewHolder<T>> holderClass;


	private void checkInitialized(Object obj) {
		if (obj == null) {
			throw new IllegalStateException("Generic adapter not initialized");
		}
	}

	public GenericAdapter(Context ctx, DataSource<T> dataSource,
			Class<? extends ViewHolder<T>> viewHolderClass, int layoutId,
			int holderTagId, int dataTagId) {
		initialize(ctx, dataSource, viewHolderClass, layoutId, holderTagId,
				dataTagId);
	}

	/**
	 * Without a Context the inflater stays null, so getView later fails in getInflater with
	 * IllegalStateException.
	 */
	public void initialize(Context ctx, DataSource<T> dataSource,
			Class<? extends ViewHolder<T>> holderClass, int layoutId,
			int holderTagId, int dataTagId) {
		this.holderClass = holderClass;
		this.dataSource = dataSource;
		this.layoutId = layoutId;
		this.holderTagId = holderTagId;
		this.dataTagId = dataTagId;
		if (ctx != null) {
			inflater = LayoutInflater.from(ctx);
		} else {
			Log.w(this.getClass().getName(),
					"Ocurre un error al iniciar el contexto "
							+ (ctx == null) + " y "
					);
		}
	}

	public LayoutInflater getInflater() {
		checkInitialized(inflater);
		return inflater;
	}

	public int getLayoutId() {
		checkInitialized(layoutId);
		return layoutId;
	}

	public int getHolderTagId() {
		checkInitialized(holderTagId);
		return holderTagId;
	}

	public int getDataTagId() {
		checkInitialized(dataTagId);
		return dataTagId;
	}

	public Class<? extends ViewHolder<T>> getHolderClass() {
		checkInitialized(holderClass);
		return holderClass;
	}

	public DataSource<T> getDataSource() {
		checkInitialized(dataSource);
		return dataSource;
	}

	public void setDataSource(DataSource<T> dataSource) {
		this.dataSource = dataSource;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return getDataSource().getCount();
	}

	@Override
	public Object getItem(int position) {
		return getDataSource().getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T item = getDataSource().getItem(position);
		ViewHolder<T> holder;
		if (convertView == null) {
			// The row is inflated without a parent. The new holder finds its child views once in
			// bindView and is stored on the row for later reuse.
			convertView = getInflater().inflate(getLayoutId(), null);
			holder = createHolder();
			holder.bindView(convertView);
			convertView.setTag(getHolderTagId(), holder);
		} else {
			holder = (ViewHolder<T>) convertView.getTag(getHolderTagId());
		}
		// Runs on every call, for new and recycled rows alike, so bindData must reset everything a
		// previous item could have set. onBindViewHolder then lets subclasses adjust the row per
		// position.
		holder.bindData(item);
		onBindViewHolder(holder, position);
		convertView.setTag(getDataTagId(), item);
		return convertView;
	}

	/**
	 * The holder class needs an accessible no-argument constructor. Reflection failures become
	 * RuntimeException.
	 */
	protected ViewHolder<T> createHolder() {
		try {
			return getHolderClass().newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	protected void onBindViewHolder(ViewHolder<T> holder, int position) {
	}
}
