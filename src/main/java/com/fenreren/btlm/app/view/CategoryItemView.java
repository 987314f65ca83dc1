/*
 * Inflates the category_list_item layout into this RelativeLayout and keeps references to its
 * category name text and its item status view. Both constructors run the same setup.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenreren.btlm.app.R;

public class CategoryItemView extends RelativeLayout {
	
	private TextView categoryNameView;
	private ItemStatusView statusView;

	/**
	 * Inflating with this view as root attaches the layout's contents to it directly, so the
	 * lookups that follow search that inflated tree.
	 */
	private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.category_list_item, this);
        categoryNameView = (TextView) view.findViewById(R.id.tvCategoryName);
        statusView = (ItemStatusView) view.findViewById(R.id.isvStatus);
	}

	public CategoryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public CategoryItemView(Context context) {
		super(context);
		initView(context);
	}	
}
