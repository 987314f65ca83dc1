/*
 * Shows the question referenced by a TrademarkQuestion in a QuestionAnswerView and lets callers
 * attach an answer listener to that view.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.view.QuestionAnswerView;
import com.fenreren.btlm.model.TrademarkQuestion;

public class TrademarkQuestionViewBinder implements ViewHolder<TrademarkQuestion> {
	private QuestionAnswerView questionView;

	@Override
	public void bindView(View view) {
		this.questionView = (QuestionAnswerView) view.findViewById(R.id.qavQuestion);

	}

	@Override
	public void bindData(TrademarkQuestion question) {
		// The view receives the wrapped question object, not the TrademarkQuestion itself.
		questionView.bindQuestion(question.getQuestionId());
	}
	
	/**
	 * Requires bindView first, because the listener is set on the cached view.
	 */
	public void setEventListener(QuestionAnswerView.AnswerListener eventListener) {
		questionView.setEventListener(eventListener);
	}

}
