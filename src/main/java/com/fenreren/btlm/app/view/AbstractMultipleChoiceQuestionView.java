/*
 * Base question view whose answers are checkable buttons, one per choice. Subclasses supply the
 * layout, the container id and the button type. bindQuestion rebuilds the container from an
 * IMultipleChoiceQuestion, and each button carries its IChoice as a tag. Check changes go to an
 * OnChoiceListener as they happen, and getSelectedChoices reads back the choice of every checked
 * button.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.model.IChoice;
import com.fenreren.btlm.model.IMultipleChoiceQuestion;
import com.fenreren.btlm.model.IQuestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractMultipleChoiceQuestionView extends AbstractQuestionView implements CompoundButton.OnCheckedChangeListener {

	/**
	 * One static instance is shared by every view. Each button or empty-choices message is added
	 * at full width and as tall as its content.
	 */
	private static final ViewGroup.LayoutParams fullWidthParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
			ViewGroup.LayoutParams.WRAP_CONTENT);
	
	private OnChoiceListener listener;
	private ViewGroup choiceGroup;
	
	public AbstractMultipleChoiceQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AbstractMultipleChoiceQuestionView(Context context) {
		super(context);
	}
	
	protected abstract CompoundButton createChoiceView(Context context);
	
	/**
	 * The choice id becomes the view id. The choice object is stored under item_data_key, where
	 * onCheckedChanged and ChoiceCollector both read it back.
	 */
	private CompoundButton buildChoiceButton(IChoice choice) {
		CompoundButton button = createChoiceView(getContext());
		button.setId(choice.getId());
		button.setText(choice.getLabel());
		button.setTag(R.id.item_data_key, choice);
		button.setOnCheckedChangeListener(this);
		return button;
	}
	
	private void addChoiceButtons(Collection<IChoice> choiceList) {
		// Clearing first means that binding again replaces the earlier buttons instead of adding
		// more.
		choiceGroup.removeAllViews();
		for (IChoice choice : choiceList) {
			CompoundButton choiceButton = buildChoiceButton(choice );
			choiceGroup.addView(choiceButton, fullWidthParams);
		}	
	}
	
	@Override
	public void bindQuestion(IQuestion question) {
		super.bindQuestion(question);
		
		// The superclass has already set the question text, so an unsupported type throws with the
		// text updated and the choice group unchanged.
		if (! (question instanceof IMultipleChoiceQuestion)) {
			throw new IllegalArgumentException("Question type not supported, expected: " +
					IMultipleChoiceQuestion.class.getSimpleName() + ", received: " + 
					question.getClass().getSimpleName());
		}
		
		IMultipleChoiceQuestion multiChoiceQuestion = (IMultipleChoiceQuestion) question;
		Collection<IChoice> choiceList = multiChoiceQuestion.getChoiceList();
		// A null or empty list shows the no-choices message in place of buttons.
		if (choiceList == null || choiceList.isEmpty()) {
			choiceGroup.removeAllViews();
			TextView emptyView = new TextView(getContext());
			emptyView.setText(R.string.msg_no_choices);
			choiceGroup.addView(emptyView, fullWidthParams);
		} 
		else
			addChoiceButtons(choiceList);
	}
	
	protected abstract int getChoiceGroupViewResId();

	@Override
	protected void initQuestionViews(Context context, View parentView) {
		// This runs inside the superclass constructor. choiceGroup keeps the value set here
		// because the field has no initializer that would run afterwards and overwrite it.
		choiceGroup = (ViewGroup) parentView.findViewById(getChoiceGroupViewResId());
		choiceGroup.removeAllViews();
	}
	
	/**
	 * Del grupo de elementos, dependiendo de si están checkeados o no retorna la lista de elementos
	 * checkeados.
	 */
	public List<IChoice> getSelectedChoices() {
		// Holds the tagged IChoice of each checked CompoundButton child found by the walk. An
		// empty group, or one with nothing checked, gives an empty list.
		ChoiceCollector callback = new ChoiceCollector();
		AndroidUtil.forEachChildOfType(choiceGroup, CompoundButton.class, callback);
		return callback.getChoices();
	}

	/**
	 * Método conveniente, para extraer las opciones seleccionadas dentro de un ViewGroup
	 * 
	 *
	 */
	private class ChoiceCollector implements AndroidUtil.ViewCallback {
		private List<IChoice> choices = new ArrayList<IChoice>();

		public List<IChoice> getChoices() {
			return choices;
		}

		@Override
		public void onView(View view) {
			CompoundButton choiceView = (CompoundButton) view;
			if (choiceView.isChecked()) {
				IChoice choice = (IChoice) choiceView.getTag(R.id.item_data_key);
				choices.add(choice);
			}
		}
	};
	
	public OnChoiceListener getListener() {
		// Lazily installs a do-nothing listener so that onCheckedChanged can call through it
		// without a null check. Setting null brings this default back on the next call.
		if (listener == null) {
			listener = new OnChoiceListener() {
				@Override
				public void onChoiceChecked(IChoice choice, boolean isChecked) {}
			};
		}
		return listener;
	}
	
	public void setListener(OnChoiceListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		IChoice choice = (IChoice) buttonView.getTag(R.id.item_data_key);
		getListener().onChoiceChecked(choice, isChecked);
	}

	
	public interface OnChoiceListener {
		public void onChoiceChecked(IChoice choice, boolean isChecked);
	}
	
}
