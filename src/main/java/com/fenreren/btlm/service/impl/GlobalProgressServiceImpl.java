/*
 * Counts how many indicator inputs are expected per product and per trademark, and turns that
 * count into a progress ratio. getCount and getQuantity sum the per-indicator expectations from
 * the name-bound DAOs, dispatching on indicator type. getTotal and getRatio pass this object to an
 * InputCountVisitor and run it over all stores or over one store. They then run a
 * StoreWeightAccumulator, built from the two input services, over the same scope. The result is
 * the accumulated weight divided by the counted inputs, capped at 1.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.ProductCompetitionRelDao;
import com.fenreren.btlm.dao.ProductIndicatorDao;
import com.fenreren.btlm.dao.TrademarkCompetitionRelDao;
import com.fenreren.btlm.dao.TrademarkExhibitionTypeDao;
import com.fenreren.btlm.dao.TrademarkIndicatorDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.TrademarkCompetitionRel;
import com.fenreren.btlm.model.TrademarkExhibitionType;
import com.fenreren.btlm.model.TrademarkIndicator;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.StatisticsService;
import com.fenreren.btlm.service.StoreTraversalService;
import com.fenreren.btlm.service.TrademarkIndicatorInputService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class GlobalProgressServiceImpl implements StatisticsService {

	@Inject
	@Named("memProductIndicatorDao")
	private ProductIndicatorDao productIndicatorDao;
	@Inject
	@Named("memProductCompetitionRelDao")
	private ProductCompetitionRelDao productCompetitionRelDao;
	@Inject
	private StoreTraversalService storeTraversalService;
	@Inject
	private IndicatorInputService indicatorInputService;
	@Inject
	private TrademarkIndicatorInputService trademarkIndicatorInputService;
	@Inject
	@Named("memTrademarkIndicatorDao")
	private TrademarkIndicatorDao trademarkIndicatorDao;
	@Inject
	@Named("memTrademarkExhibitionTypeDao")
	private TrademarkExhibitionTypeDao trademarkExhibitionTypeDao;
	@Inject
	@Named("memTrademarkCompetitionRelDao")
	private TrademarkCompetitionRelDao trademarkCompetitionRelDao;

	/**
	 * A competition comparison expects one input per competition relation whose product_id
	 * matches.
	 */
	public long countProductCompetitionIndicatorInputToDo(int productId) throws ServiceException {
		long count = 0L;
		try {
			count+=productCompetitionRelDao.findByField("product_id", productId).size();
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.GlobalProgressServiceImpl", "countProductCompetitionIndicatorInputToDo", e);
			throw new ServiceException(e);
		}
		return count;
	}
	
	/**
	 * A product with 3 competition relations expects 4 inputs here.
	 */
	public long countOwnCompetitionShareOfShelfInputToDo(int productId) throws ServiceException {
		long count = 0L;
		long competitionCount = countProductCompetitionIndicatorInputToDo(productId);
		count+=competitionCount+1;//Supz1. +1 to count "own"
		return count;
	}
	
	/**
	 * A direct value needs one input, and the two competition types delegate to the counts above.
	 * Any other type is logged and adds 0.
	 */
	public long countProductIndicatorInputToDo(int productId, IndicatorType indicatorType) throws ServiceException {
		long count = 0L;
		if(IndicatorTypeEnum.DIRECT_VALUE.equalsByMne(indicatorType)){
			count+=1;
		}else if(IndicatorTypeEnum.COMPETITION_COMPARISON.equalsByMne(indicatorType)){
			count+=countProductCompetitionIndicatorInputToDo(productId);
		}else if(IndicatorTypeEnum.OWN_COMPETITION_SHARE_OF_SHELF.equalsByMne(indicatorType)){
			count+=countOwnCompetitionShareOfShelfInputToDo(productId);
		}else{
			Logger.logInfo("com.fenreren.btlm.service.impl.GlobalProgressServiceImpl", "Not suported indicator type: %s", indicatorType);
		}
		return count;
	}
	
	/**
	 * Sums the inputs each indicator's type requires, over the product indicators whose product_id
	 * equals the argument. For example, a direct-value indicator plus a comparison indicator with
	 * 2 relations give 1 + 2 = 3.
	 */
	@Override
	public long getCount(int storeTrademarkId) throws ServiceException {
		long count = 0L;
		try {
			List<ProductIndicator> productIndicators = productIndicatorDao.findByField("product_id", storeTrademarkId);
			for (ProductIndicator productIndicator : productIndicators) {
				count+=countProductIndicatorInputToDo(storeTrademarkId, productIndicator.getIndicatorId().getIndicatorTypeId());
			}
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.GlobalProgressServiceImpl", "countIndicatorInputToDo", e);
			throw new ServiceException(e);
		}
		return count;
	}

	/**
	 * Every competitor is expected under every exhibition type, so the count is the product of the
	 * two list sizes: 2 relations and 3 types give 6. The multiplication is done in int before it
	 * is added to the long.
	 */
	public long countCompetitionByExhibitionIndicatorInputToDo(int trademarkId) throws ServiceException {
		long count = 0L;
		try {
			List<TrademarkCompetitionRel> trademarkCompetitionRels = trademarkCompetitionRelDao.findByField("trademark_id", trademarkId);
			List<TrademarkExhibitionType> trademarkExhibitionTypes = trademarkExhibitionTypeDao.findByField("trademark_id", trademarkId);
			count+=trademarkCompetitionRels.size()*trademarkExhibitionTypes.size();
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.GlobalProgressServiceImpl", "countCompetitionByExhibitionIndicatorInputToDo", e);
			throw new ServiceException(e);
		}
		return count;
	}
	
	/**
	 * Only the competition-by-exhibition type is counted for trademarks; any other type is logged
	 * and contributes 0.
	 */
	public long countTrademarkIndicatorByTypeInputToDo(int trademarkId, IndicatorType indicatorType) throws ServiceException {
		long count = 0L;
		if(IndicatorTypeEnum.COMPETITION_BY_EXHIBITION.equalsByMne(indicatorType)){
			count+=countCompetitionByExhibitionIndicatorInputToDo(trademarkId);
		}else{
			Logger.logInfo("com.fenreren.btlm.service.impl.GlobalProgressServiceImpl", "Not suported indicator type: %s", indicatorType);
		}
		return count;
	}
	
	/**
	 * Runs the same summation as getCount, over the trademark indicators with the given
	 * trademark_id.
	 */
	@Override
	public long getQuantity(int trademarkId) throws ServiceException{
		long count = 0L;
		try {
			List<TrademarkIndicator> trademarkIndicators = trademarkIndicatorDao.findByField("trademark_id", trademarkId);
			for (TrademarkIndicator trademarkIndicator : trademarkIndicators) {
				count+=countTrademarkIndicatorByTypeInputToDo(trademarkId, trademarkIndicator.getIndicatorId().getIndicatorTypeId());
			}
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.GlobalProgressServiceImpl", "countTrademarkIndicatorInputToDo", e);
			throw new ServiceException(e);
		}
		return count;
	}
	
	@Override
	public double getTotal() throws ServiceException {
		// Both visitors are created fresh on each call, so totals never carry over between calls.
		// The input count traversal runs first, then the weight traversal over the same full set
		// of stores.
		InputCountVisitor inputCountVisitor = new InputCountVisitor(this);
		StoreWeightAccumulator storeWeightAccumulator = new StoreWeightAccumulator(indicatorInputService, trademarkIndicatorInputService);
		storeTraversalService.traverse(inputCountVisitor);
		long total = inputCountVisitor.getTotal();
		storeTraversalService.traverse(storeWeightAccumulator);
		long totalWeight = storeWeightAccumulator.getTotal();
		double result = computeRatio(total, totalWeight);
		Logger.logInfo("com.fenreren.btlm.service.impl.GlobalProgressServiceImpl", "computeGlobalProgress - result: %f", result);
		return result;
	}

	/**
	 * Works like getTotal, but is limited to the one store reached through traverseStore.
	 */
	@Override
	public double getRatio(int storeId) throws ServiceException{
		InputCountVisitor inputCountVisitor = new InputCountVisitor(this);
		StoreWeightAccumulator storeWeightAccumulator = new StoreWeightAccumulator(indicatorInputService, trademarkIndicatorInputService);
		storeTraversalService.traverseStore(storeId, inputCountVisitor);
		long total = inputCountVisitor.getTotal();
		storeTraversalService.traverseStore(storeId, storeWeightAccumulator);
		long totalWeight = storeWeightAccumulator.getTotal();
		double result = computeRatio(total, totalWeight);
		Logger.logInfo("com.fenreren.btlm.service.impl.GlobalProgressServiceImpl", "computeStoreProgress - result:%f", result);
		return result;
	}

	/**
	 * With no expected inputs the ratio is 1. Otherwise it is weight over total, capped at 1: 30
	 * over 40 gives 0.75, and 50 over 40 gives 1.
	 */
	private double computeRatio(long total, long totalWeight) {
		double ratio = 1;
		if (total != 0) {
			ratio = (double) totalWeight / (double) total;
			if (ratio > 1) {
				ratio = 1;
			}
		}
		return ratio;
	}
	
}
