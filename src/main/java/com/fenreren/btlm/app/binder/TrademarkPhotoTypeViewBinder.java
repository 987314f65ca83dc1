/*
 * Shows a trademark photo type's label, plus a status image that appears only when that photo has
 * already been taken.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.TrademarkPhotoType;

public class TrademarkPhotoTypeViewBinder implements ViewHolder<TrademarkPhotoType> {

	private TextView textView;
	private ImageView statusView;


	@Override
	public void bindView(View view) {
		this.textView = (TextView) view.findViewById(R.id.tvText);
		this.statusView = (ImageView) view.findViewById(R.id.ivStatus);
	}

	@Override
	public void bindData(TrademarkPhotoType item) {
		textView.setText(item.getPhotoTypeId().getLabel());
		// Both branches set the visibility, so binding an item not yet taken after a taken one
		// hides the status icon again.
		if (item.isAlreadyTaken()) {
			statusView.setVisibility(View.VISIBLE);
		}
		else {
			statusView.setVisibility(View.GONE);
		}
	}

}
