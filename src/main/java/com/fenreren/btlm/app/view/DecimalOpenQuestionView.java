/*
 * Open question whose answer field accepts decimal numbers, read back as a double.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

public class DecimalOpenQuestionView extends OpenQuestionView {
	
	public DecimalOpenQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DecimalOpenQuestionView(Context context) {
		super(context);
	}

	@Override
	protected void initQuestionViews(Context context, View parentView) {
		super.initQuestionViews(context, parentView);
		// Runs after the parent sets up answerText and replaces its input type with numeric plus
		// decimal.
		answerText.setInputType(InputType.TYPE_CLASS_NUMBER | 
				InputType.TYPE_NUMBER_FLAG_DECIMAL);
		
	}
	
	public double getDoubleValue() {
		return org.apache.commons.lang3.math.NumberUtils.toDouble(getStrValue());
	}

}
