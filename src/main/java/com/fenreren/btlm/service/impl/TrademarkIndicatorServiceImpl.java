/*
 * Saves, counts, looks up and deletes trademark indicator inputs keyed by store trademark, through
 * the indicator DAO. Each method turns DAO failures into ServiceException, and saveInputs wraps
 * any exception.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.ExhibitionTypeDao;
import com.fenreren.btlm.dao.TrademarkIndicatorInputDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.service.TrademarkIndicatorInputService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class TrademarkIndicatorServiceImpl implements TrademarkIndicatorInputService
{
	@Inject
	private TrademarkIndicatorInputDao trademarkIndicatorDao;

	@Inject
	private ExhibitionTypeDao exhibitionTypeDao;


	@Override
	public void saveInputs(List<TrademarkIndicatorInput> pInputs) throws ServiceException
	{
		try {
			trademarkIndicatorDao.saveAll(pInputs);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public long countByTrademark(int pStoreTrademarkId) throws ServiceException
	{
		try {
			List<TrademarkIndicatorInput> trademarkIndicatorInputs =
					trademarkIndicatorDao.findByField("store_trademark_id", pStoreTrademarkId);
			long count = 0;
			for (TrademarkIndicatorInput input : trademarkIndicatorInputs) {
				// Counts only inputs that have both a value and a competition value; for example,
				// three inputs where one lacks its competition value count as 2.
				if (input.getValue() != null && input.getCompetitionTrademarkValue() != null) {
					count ++;
				}
			}
			return count;
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public void deleteByUuid(String uuid) throws ServiceException
	{
		try {
			// The uuid string is matched against store_trademark_id, and every matching input is
			// deleted one by one.
			List<TrademarkIndicatorInput> trademarkIndicatorInputs = trademarkIndicatorDao.findByField("store_trademark_id", uuid);
			for (TrademarkIndicatorInput trademarkIndicatorInput : trademarkIndicatorInputs) {
				trademarkIndicatorDao.delete(trademarkIndicatorInput);
			}
		} catch (DaoException e) {
			e.printStackTrace();
			throw new ServiceException(e);
		}
	}

	@Override
	public TrademarkIndicatorInput getOrCreateInput(StoreTrademark pStoreTrademark, String pQuestionId)
			throws ServiceException
	{
		try {
			// Returns the first input for this store trademark and question id, or null when none
			// matches; no input is created here.
			List<TrademarkIndicatorInput> trademarkIndicatorInput =
					trademarkIndicatorDao.findByIndicatorAndValue(pStoreTrademark.getId(), pQuestionId);

			if (trademarkIndicatorInput != null && trademarkIndicatorInput.size() > 0) {
				return trademarkIndicatorInput.get(0);
			}
		} catch (DaoException pE) {
			throw new ServiceException(pE);
		}

		return null;
	}
}
