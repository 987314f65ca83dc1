/*
 * Loads a store trademark with its questions for the detail view and saves the answers given to
 * it. Both steps run as TaskFactory tasks whose result callbacks call the view. Answers are
 * validated first. Unlike the indicator presenters, a failed validation here only triggers
 * showAnswersIncomplete and does not render the errors.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.location.TrademarkDetailView;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.app.asynctask.TaskFactory.ResultCallback;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.TrademarkQuestionAnswerService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;
import java.util.concurrent.Callable;

public class TrademarkQuestionPresenter extends BasePresenter<TrademarkDetailView>
		implements com.fenreren.btlm.app.mvp.TrademarkQuestionPresenter {
	
	@Inject
	private TrademarkQuestionAnswerService answerService;
	@Inject
	private StoreTrademarkService storeTrademarkService;
	/**
	 * Checks the answer list before saving. The injected implementation decides which answers
	 * count as incomplete.
	 */
	@Inject
	private Validator<List<TrademarkQuestionAnswer>> validator;
	

	@Override
	public void loadQuestionnaire(final int storeTrademarkId) {
		TaskFactory.createTask(new Callable<StoreTrademark>() {

			@Override
			public StoreTrademark call() throws ServiceException {
				// The trademark from getWithQuestions goes to showDetail unchanged.
				return storeTrademarkService.getWithQuestions(storeTrademarkId);
			}
		}, getCallback(), new ResultCallback<StoreTrademark>() {

			@Override
			public void onResult(StoreTrademark storeTrademark) {
				getCallback().showDetail(storeTrademark);
			}
		}).execute();
	}

	@Override
	public void saveAnswers(final List<TrademarkQuestionAnswer> answers) {
		ValidationErrorManager errors = createValidationResult();
		// validate fills errors instead of returning a result, so hasErrors below is the only
		// check of the outcome.
		validator.validate(answers, errors);
		
		// On any validation error nothing is saved, and the view only receives showAnswersIncomplete. The
		// collected errors are not passed to it.
		if (errors.hasErrors()) {
			getCallback().showAnswersIncomplete();
		} else {
			TaskFactory.createTask(new Callable<Void>() {

				@Override
				public Void call() throws ServiceException {
					// showAnswersSaved is called only when saveAnswers returns without throwing.
					answerService.saveAnswers(answers);
					return null;
				}
			}, getCallback(), new ResultCallback<Void>() {

				@Override
				public void onResult(Void result) {
					getCallback().showAnswersSaved();
				}
			}).execute();
		}
	}

}
