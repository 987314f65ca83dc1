/*
 * A list row for a product. Both constructors inflate product_list_item into this RelativeLayout
 * and cache its product-name TextView and its ItemStatusView; no method in this class fills them.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenreren.btlm.app.R;

public class ProductItemView extends RelativeLayout {

	private TextView productNameText;

	private ItemStatusView statusView;

	private void initViews(Context context) {

		// Inflating with this view as the root attaches the layout's children directly to this
		// RelativeLayout.
		View container = LayoutInflater.from(context).inflate(
				R.layout.product_list_item, this);

		productNameText = (TextView) container.findViewById(R.id.tvProductName);

		statusView = (ItemStatusView) container.findViewById(R.id.isvStatus);
	}

	public ProductItemView(Context context) {
		super(context);

		initViews(context);
	}

	public ProductItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}
}
