/*
 * Deletes trademark question answers by uuid and saves a list of them; both may raise
 * ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.TrademarkQuestionAnswer;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface TrademarkQuestionAnswerService {

	void deleteAnswers(String uuid) throws ServiceException;

	void saveAnswers(List<TrademarkQuestionAnswer> inputToSave) throws ServiceException;

}
