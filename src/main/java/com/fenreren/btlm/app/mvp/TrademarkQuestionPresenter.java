/*
 * Loads a store trademark's questionnaire into a TrademarkDetailView and saves the list of
 * answers.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.TrademarkDetailView;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;

import java.util.List;

public interface TrademarkQuestionPresenter extends Presenter<TrademarkDetailView> {

	void saveAnswers(List<TrademarkQuestionAnswer> answers);

	void loadQuestionnaire(int storeTrademarkId);
}
