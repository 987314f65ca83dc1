package com.fenreren.btlm.app.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.google.inject.Inject;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.view.AbstractMultipleChoiceQuestionView;
import com.fenreren.btlm.app.view.DecimalOpenQuestionView;
import com.fenreren.btlm.app.view.IntegerOpenQuestionView;
import com.fenreren.btlm.app.view.OpenQuestionView;
import com.fenreren.btlm.app.view.QuestionDecorator;
import com.fenreren.btlm.common.DateUtils;
import com.fenreren.btlm.model.ActivationChoice;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.model.ActivationQuestionChoice;
import com.fenreren.btlm.model.IChoice;
import com.fenreren.btlm.model.StoreTrademark;

import java.util.Collection;
import java.util.Date;

/**
 * Reads the answers from the question views under the root layout: each question view is tagged
 * with its question id, and a taken photo's path is kept under item_data_key on the photo button
 * that the decorator tagged. Empty fields give an answer without a value.
 */
public class DefaultHelper implements ActivationFactory {

	@Inject
	private QuestionDecorator decorator;

	@Override
	public ActivationImpl createActivation(int promoterId, Date eventTime, StoreTrademark storeTrademark,
										   Collection<ActivationQuestion> activationQuestion, LinearLayout rootLayoutView) {
		ActivationImpl activation = new ActivationImpl();
		activation.setStoreTrademarkId(storeTrademark);
		activation.setStartTime(DateUtils.toMillisString(eventTime));
		activation.setEndTime(DateUtils.toMillisString(new Date()));
		for (ActivationQuestion question : activationQuestion) {
			View questionView = rootLayoutView.findViewWithTag(question.getId());
			if (questionView != null) {
				activation.addActivationQuestionAnswer(createAnswer(question, questionView, rootLayoutView));
			}
		}
		return activation;
	}

	private ActivationQuestionAnswer createAnswer(ActivationQuestion question, View questionView, LinearLayout rootLayoutView) {
		ActivationQuestionAnswer answer = new ActivationQuestionAnswer();
		answer.setQuestionId(question);
		if (questionView instanceof OpenQuestionView && !((OpenQuestionView) questionView).getStrValue().trim().isEmpty()) {
			if (questionView instanceof IntegerOpenQuestionView) {
				answer.setValue((double) ((IntegerOpenQuestionView) questionView).getIntValue());
			} else if (questionView instanceof DecimalOpenQuestionView) {
				answer.setValue(((DecimalOpenQuestionView) questionView).getDoubleValue());
			} else {
				answer.setValueString(((OpenQuestionView) questionView).getStrValue().trim());
			}
		} else if (questionView instanceof AbstractMultipleChoiceQuestionView) {
			for (IChoice choice : ((AbstractMultipleChoiceQuestionView) questionView).getSelectedChoices()) {
				ActivationQuestionChoice questionChoice = new ActivationQuestionChoice();
				questionChoice.setChoiceId((ActivationChoice) choice);
				answer.addActivationQuestionChoice(questionChoice);
			}
		}
		View photoButton = rootLayoutView.findViewWithTag(decorator.buildTagId(question.getId()));
		if (photoButton != null && photoButton.getTag(R.id.item_data_key) != null) {
			answer.setPhoto((String) photoButton.getTag(R.id.item_data_key));
			answer.setPhotoCreationTime(new Date());
		}
		return answer;
	}
}
