/*
 * Base container that inflates a layout holding a header text and an inner LinearLayout for child
 * views. Both constructors call initViews, which inflates getLayoutResourceId(). Subclasses can
 * swap the layout as long as it keeps the tvHeader and llInnerViewsContainer ids.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenreren.btlm.app.R;

public class HeaderContainerView extends LinearLayout {

	/**
	 * A single shared instance, so any change to it affects every view that uses it.
	 */
	public static final LayoutParams FULL_WIDTH_PARAMS = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

	private LinearLayout innerViewsContainer;
	private TextView headerText;

	protected void initViews(Context context) {
		View mainView = LayoutInflater.from(context).inflate(getLayoutResourceId(), this);

		innerViewsContainer = (LinearLayout) mainView.findViewById(R.id.llInnerViewsContainer);
		headerText = (TextView) mainView.findViewById(R.id.tvHeader);
	}

	public HeaderContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public HeaderContainerView(Context context) {
		super(context);
		initViews(context);
	}

	public TextView getTvHeader() {
		return headerText;
	}

	public LinearLayout getLlInnerViewsContainer() {
		return innerViewsContainer;
	}

	/**
	 * Called from the superclass constructor, so an override must not depend on subclass fields,
	 * which are not yet initialised at that point.
	 */
	protected int getLayoutResourceId() {
		return R.layout.header_container_view;
	}
}
