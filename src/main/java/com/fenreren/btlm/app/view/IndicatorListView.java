/*
 * Scrollable list that holds indicator views in one vertical LinearLayout, its only direct child,
 * and turns save-button clicks into SaveListener.onSave calls. The layout params are static and
 * shared by every instance, and each construction rewrites their margins from the xsmall_dim
 * dimension. createSaveButton inflates a button wired to this view, and clearErrors removes error
 * messages from the EditText children of the container.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.android.util.AndroidUtil;

public class IndicatorListView extends ScrollView implements OnClickListener {

	public static final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	public static final FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	public static final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	private LinearLayout llContainer;

	private SaveListener eventListener;

	public void initViews(Context context) {
		// Changes the shared static params, so their margins follow the context of the most
		// recently built instance.
		itemParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.xsmall_dim);

		buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
		buttonParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.xsmall_dim);
		buttonParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.xsmall_dim);

		llContainer = new LinearLayout(context);
		llContainer.setOrientation(LinearLayout.VERTICAL);
		addView(llContainer, containerParams);
	}

	public IndicatorListView(Context context) {
		super(context);
		initViews(context);
	}

	public IndicatorListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public LinearLayout getLlContainer() {
		return llContainer;
	}

	protected Button createSaveButton() {
		// Inflated with no parent, so the caller must add it to a layout, e.g. with buttonParams.
		Button button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.indicator_save_button, null);

		button.setOnClickListener(this);

		return button;
	}

	public void clearErrors() {
		AndroidUtil.forEachChildOfType(getLlContainer(), EditText.class, new AndroidUtil.ViewCallback() {

			@Override
			public void onView(View view) {
				((EditText) view).setError(null);
			}
		});
	}

	@Override
	public void onClick(View v) {
		getEventListener().onSave();
	}

	/**
	 * Falls back to NoOpSaveListener on first use, so a click with no listener set does nothing.
	 */
	private SaveListener getEventListener() {
		if (eventListener == null) {
			eventListener = new NoOpSaveListener();
		}
		return eventListener;
	}

	public void setEventListener(SaveListener eventListener) {
		this.eventListener = eventListener;
	}

	public static interface SaveListener {
		void onSave();
	}

	public static class NoOpSaveListener implements SaveListener {
		@Override
		public void onSave() {
		}
	}
}
