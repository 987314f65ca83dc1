/*
 * Adapter for an array of trademark questions, with each row bound by TrademarkQuestionViewBinder.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.binder.TrademarkQuestionViewBinder;
import com.fenreren.btlm.app.view.QuestionAnswerView;
import com.fenreren.btlm.model.TrademarkQuestion;

public class QuestionAdapter extends LongRunningTaskAdapter<TrademarkQuestion> {

	private QuestionAnswerView.AnswerListener listener;
	
	public QuestionAdapter(Context context, TrademarkQuestion[] questions, QuestionAnswerView.AnswerListener listener) {
		super(context, new ArrayDataSource<TrademarkQuestion>(questions), TrademarkQuestionViewBinder.class, R.layout.question_answer_view_wrapper);
		
		this. listener = listener;
	}

	/**
	 * After the base binding, the one answer listener is handed to the row's binder. This happens
	 * on every bind, so recycled rows also report answers to this listener.
	 */
	@Override
	protected void onBindViewHolder(ViewHolder<TrademarkQuestion> viewHolder, int position) {
		super.onBindViewHolder(viewHolder, position);
		
		((TrademarkQuestionViewBinder) viewHolder).setEventListener(this.listener);
		
	}

}
