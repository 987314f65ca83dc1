/*
 * A single-choice question row. bindQuestion shows the question text, stores the Question as a tag
 * on that TextView, and rebuilds the RadioGroup with one button per choice, each tagged with its
 * Choice. When a button is checked, onCheckedChanged looks up its Choice by button id and passes
 * it, with the stored Question, to the AnswerListener. getQuestion and getSelectedChoice read the
 * same tags back.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.Choice;
import com.fenreren.btlm.model.Question;
import com.fenreren.btlm.model.QuestionChoice;

import java.util.Collection;

/**
 * View to show to the promoter a single question, its answers and a selector
 * control for select the user selected choice for the question.
 */
public class QuestionAnswerView extends LinearLayout implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * One static instance of these layout params is shared by every radio button.
	 */
	private static final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

	public interface AnswerListener {

		public void onChoiceSelected(Question question, Choice choice);
	}

	private TextView questionText;

	private RadioGroup choiceGroup;

	/**
	 * May be null; getEventListener substitutes a no-op listener.
	 */
	private AnswerListener eventListener;

	private void initViews(Context context) {
		View container = LayoutInflater.from(context).inflate(
				R.layout.question_answer_view, this);

		questionText = (TextView) container.findViewById(R.id.tvQuestion);

		choiceGroup = (RadioGroup) container
				.findViewById(R.id.rgResponseOptions);

		questionText.setText("");

		choiceGroup.removeAllViews();

		// Registered once here; populateChoices only replaces the buttons, so the listener stays
		// attached when the view is rebound.
		choiceGroup.setOnCheckedChangeListener(this);
	}

	private RadioButton createRadioButton(Choice choice) {
		RadioButton result = new RadioButton(getContext());

		// The button id is the choice id, so the group's checked id leads back to this button.
		// Choice ids must be distinct within a question, and -1 is the group's value for no
		// selection.
		result.setId(choice.getId());

		result.setText(choice.getLabel());

		result.setTag(R.id.item_data_key, choice);

		return result;
	}

	private void populateChoices(Collection<QuestionChoice> choices) {
		// Removing the old buttons first means rebinding replaces the earlier choices instead of
		// adding to them.
		choiceGroup.removeAllViews();

		for (QuestionChoice choice : choices) {
			RadioButton rdInput = createRadioButton(choice.getChoiceId());

			choiceGroup.addView(rdInput, layoutParams);
		}
	}

	public QuestionAnswerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public QuestionAnswerView(Context context) {
		super(context);

		initViews(context);
	}

	public Choice getChoice(int id) {
		final RadioButton btn = (RadioButton) choiceGroup.findViewById(id);

		// No button for this id, e.g. nothing is checked (id -1)
		if (btn == null) {
			return null;
		}

		Choice result = (Choice) btn.getTag(R.id.item_data_key);

		return result;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// When the group is cleared, checkedId is -1, so the listener receives a null choice.
		Choice choice = getChoice(checkedId);

		// The question comes from the tag set in bindQuestion; it is null if no question has been
		// bound yet.
		getEventListener().onChoiceSelected(
				(Question) questionText.getTag(R.id.item_data_key), choice);
	}

	public void bindQuestion(Question question) {
		questionText.setText(question.getQuestion());

		questionText.setTag(R.id.item_data_key, question);

		populateChoices(question.getQuestionChoiceList());
	}

	public Question getQuestion() {
		return (Question) questionText.getTag(R.id.item_data_key);
	}

	public Choice getSelectedChoice() {
		Choice result = getChoice(choiceGroup.getCheckedRadioButtonId());

		return result;
	}

	private AnswerListener getEventListener() {
		// Created lazily, so callbacks that arrive before setEventListener need no null check.
		if (eventListener == null) {
			eventListener = new AnswerListener() {

				@Override
				public void onChoiceSelected(Question question, Choice choice) {
					// Just do nothing.
				}
			};
		}

		return eventListener;
	}

	public void setEventListener(AnswerListener eventListener) {
		// Passing null brings back the no-op listener on the next callback.
		this.eventListener = eventListener;
	}
}
