/*
 * Open question view whose answer field accepts digits only and whose answer can be read as an
 * int. NumberUtils.toInt returns 0 when the text is empty or not a valid integer.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import org.apache.commons.lang3.math.NumberUtils;

public class IntegerOpenQuestionView extends OpenQuestionView {

	public IntegerOpenQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IntegerOpenQuestionView(Context context) {
		super(context);
	}

	@Override
	protected void initQuestionViews(Context context, View mainView) {
		super.initQuestionViews(context, mainView);

		// Limits the keyboard to digits. getIntValue below converts getStrValue with NumberUtils.toInt.
		answerText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	public int getIntValue() {

		return NumberUtils.toInt(getStrValue());
	}
}
