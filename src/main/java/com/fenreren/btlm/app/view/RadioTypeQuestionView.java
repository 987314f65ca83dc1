package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.fenreren.btlm.app.R;

/**
 * Filled view to show to the promoter a question of type single choice as a
 * list of radio buttons
 */
public class RadioTypeQuestionView extends AbstractMultipleChoiceQuestionView {

	public RadioTypeQuestionView(Context context) {
		super(context);
	}

	public RadioTypeQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each choice gets a plain RadioButton. The choice group is the RadioGroup rgResponseOptions
	 * of question_answer_view, which keeps only one button checked.
	 */
	@Override
	protected CompoundButton createChoiceView(Context context) {
		final RadioButton result = new RadioButton(context);

		return result;
	}

	@Override
	protected int getChoiceGroupViewResId() {
		// Must name a group inside the layout returned by getLayoutResId.
		return R.id.rgResponseOptions;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.question_answer_view;
	}
}
