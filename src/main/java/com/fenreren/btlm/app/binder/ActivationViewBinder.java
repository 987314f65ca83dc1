/*
 * Implements the ViewHolder contract for an Activation row. bindView caches the tvText TextView
 * once, and bindData writes the activation's description into it, so bindView must run first.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;
import android.widget.TextView;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.Activation;

public class ActivationViewBinder implements ViewHolder<Activation> {
	
	private TextView descriptionView;

	@Override
	public void bindView(View view) {
		this.descriptionView = (TextView) view.findViewById(R.id.tvText);

	}

	@Override
	public void bindData(Activation activation) {
		descriptionView.setText(activation.getDescription());
	}

}
