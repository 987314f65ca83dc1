/*
 * Saves trademark question answers in bulk, and deletes all answers of a store trademark
 * identified by a uuid string matched against store_trademark_id. The bulk save wraps any
 * exception and the delete wraps DaoException, both as ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.TrademarkQuestionAnswerDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;
import com.fenreren.btlm.service.TrademarkQuestionAnswerService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class TrademarkQuestionAnswerServiceImpl implements TrademarkQuestionAnswerService
{
	@Inject
	private TrademarkQuestionAnswerDao trademarkQuestionAnswerDao;


	@Override
	public void saveAnswers(List<TrademarkQuestionAnswer> pAnswers) throws ServiceException
	{
		try {
			trademarkQuestionAnswerDao.saveAll(pAnswers);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public void deleteAnswers(String pUuid) throws ServiceException
	{
		try {
			List<TrademarkQuestionAnswer> trademarkQuestionAnswers = trademarkQuestionAnswerDao
							.findByField("store_trademark_id", pUuid);
			// Each matching answer is deleted separately; if nothing matches, nothing is deleted
			// and no error is raised.
			for (TrademarkQuestionAnswer trademarkQuestionAnswer : trademarkQuestionAnswers) {
				trademarkQuestionAnswerDao.delete(trademarkQuestionAnswer);
			}
		} catch (DaoException e) {
			e.printStackTrace();
			throw new ServiceException(e);
		}
	}
}
