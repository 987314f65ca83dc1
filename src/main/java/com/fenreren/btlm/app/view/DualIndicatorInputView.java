/*
 * Puts two numeric input fields under one label, inflated from dual_indicator_input_view. setup
 * passes the same indicator to both fields, so both get the same input type and length limit and
 * both convert values by that indicator's unit. Callers reach the fields through the getters to
 * fill and read them.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.Indicator;

public class DualIndicatorInputView extends LinearLayout {

	private TextView label;
	private IndicatorInputEditText leftIndicatorInput;
	private IndicatorInputEditText rightIndicatorInput;

	private void initViews(Context context) {
		View mainView = LayoutInflater.from(context).inflate(R.layout.dual_indicator_input_view, this);

		label = (TextView) mainView.findViewById(R.id.tvLabel);
		leftIndicatorInput = (IndicatorInputEditText) mainView.findViewById(R.id.etLeftIndicatorInput);
		rightIndicatorInput = (IndicatorInputEditText) mainView.findViewById(R.id.etRightIndicatorInput);
	}

	public DualIndicatorInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public DualIndicatorInputView(Context context) {
		super(context);
		initViews(context);
	}

	public TextView getTvLabel() {
		return label;
	}

	public IndicatorInputEditText getEtLeftIndicatorInput() {
		return leftIndicatorInput;
	}

	public IndicatorInputEditText getEtRightIndicatorInput() {
		return rightIndicatorInput;
	}

	/**
	 * Must run before either field's getNumericValue or setNumericValue, because those read the
	 * indicator that IndicatorInputEditText.setup stores.
	 */
	public void setup(Indicator indicator) {
		leftIndicatorInput.setup(indicator);
		rightIndicatorInput.setup(indicator);
	}
}
