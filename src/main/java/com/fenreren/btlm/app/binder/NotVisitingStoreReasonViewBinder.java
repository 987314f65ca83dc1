/*
 * Shows a NotVisitingStoreReason as one line of text. bindView caches the tvText view and bindData
 * writes the reason's label into it, so bindView must be called first.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;
import android.widget.TextView;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.NotVisitingStoreReason;

public class NotVisitingStoreReasonViewBinder implements ViewHolder<NotVisitingStoreReason> {
	
	private TextView textView;

	@Override
	public void bindView(View view) {
		textView = (TextView) view.findViewById(R.id.tvText);
	}

	@Override
	public void bindData(NotVisitingStoreReason data) {
		textView.setText(data.getLabel());
	}

}
