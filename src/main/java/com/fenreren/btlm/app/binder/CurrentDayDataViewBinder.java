/*
 * Binds a CurrentDayDataItem to a row of three TextViews: a label and the complete and missing
 * counts. bindView looks the views up once, and bindData fills them.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;
import android.widget.TextView;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.dto.CurrentDayDataItem;

public class CurrentDayDataViewBinder implements ViewHolder<CurrentDayDataItem> {
	
	private TextView labelView;
	private TextView completeView;
	private TextView missingView;

	@Override
	public void bindView(View view) {
		this.labelView = (TextView) view.findViewById(R.id.tvLabel);
		this.completeView = (TextView) view.findViewById(R.id.tvComplete);
		this.missingView = (TextView) view.findViewById(R.id.tvMissing);
	}

	@Override
	public void bindData(CurrentDayDataItem dataItem) {
		labelView.setText(dataItem.getLabel());
		// The counts pass through String.valueOf so that setText receives text, because setText
		// given a plain int reads it as a string resource id.
		completeView.setText(String.valueOf(dataItem.getComplete()));
		missingView.setText(String.valueOf(dataItem.getMissing()));
	}

}
