/*
 * Concrete multiple-choice question in which every choice is a CheckBox, so more than one can be
 * checked. It supplies the check_question_answer_view layout and the llCheckGroup container to the
 * base class.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fenreren.btlm.app.R;

public class CheckTypeQuestionView extends AbstractMultipleChoiceQuestionView {
	
	public CheckTypeQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CheckTypeQuestionView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.check_question_answer_view;
	}
	
	@Override
	protected int getChoiceGroupViewResId() {
		return R.id.llCheckGroup;
	}

	@Override
	protected CompoundButton createChoiceView(Context context) {
		return new CheckBox(context);
	}

}
