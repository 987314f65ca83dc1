/*
 * A free-text question view built on AbstractQuestionView. It supplies open_question_answer_view
 * as the layout, and through the initQuestionViews hook it finds and clears the answer EditText.
 * getStrValue returns the text currently typed into that field.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.fenreren.btlm.app.R;

/**
 * Editable view to show to the promoter an open question
 * 
 */
public class OpenQuestionView extends AbstractQuestionView {

	public EditText answerText;

	public OpenQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OpenQuestionView(Context context) {
		super(context);
	}

	@Override
	protected void initQuestionViews(Context context, View container) {

		// Cleared here so a new view starts without any layout placeholder text.
		answerText = (EditText) container.findViewById(R.id.etAnswer);

		answerText.setText("");
	}

	public EditText getEtAnswer() {
		return answerText;
	}

	public String getStrValue() {
		return answerText.getText().toString();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.open_question_answer_view;
	}
}
