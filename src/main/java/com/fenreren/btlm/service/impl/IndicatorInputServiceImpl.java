/*
 * Looks up, saves, counts and deletes indicator inputs for a store-trademark-category-product
 * through IndicatorInputDao, and wraps DAO failures in ServiceException. Batch saving first
 * matches each input against stored rows. The indicator type decides whether that lookup keys on
 * product and indicator alone or also on the competition product, and a matching row lends its id
 * to the input before saveAll. Each lookup accepts zero or one matching row and fails on more.
 * Counting walks the product's rows but hands off to StatisticsService when a row carries
 * indicator id -1, the same id the value lookup filters on.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.IndicatorInputDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.dto.IndicatorInputFilter;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.StatisticsService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class IndicatorInputServiceImpl implements IndicatorInputService {
	@Inject
	private IndicatorInputDao indicatorInputDao;
	@Inject
	private StatisticsService productCounterService;
	
	/**
	 * Returns the stored row matching this input, or null if there is none or the type is
	 * unsupported. Direct value keys on product and indicator, and competition comparison also
	 * keys on the competition product. Share of shelf uses the two-key lookup when no competition
	 * product is set and the three-key lookup otherwise, so for example a share-of-shelf input
	 * without a competition product is resolved like a direct value.
	 */
	private IndicatorInput resolveInput(IndicatorInput indicatorInput) throws ServiceException {
		IndicatorInput result = null;
		IndicatorType indicatorType = indicatorInput.getIndicatorId().getIndicatorTypeId();
		if( IndicatorTypeEnum.DIRECT_VALUE.equalsByMne(indicatorType) ){
			int storeTrademarkCategoryProductId = indicatorInput.getStoreTrademarkCategoryProductId().getId()
					.intValue();
			int indicatorId = indicatorInput.getIndicatorId().getId().intValue();
			result = getIndicatorInput(storeTrademarkCategoryProductId, indicatorId);
		} else if( IndicatorTypeEnum.COMPETITION_COMPARISON.equalsByMne(indicatorType) ){
			int storeTrademarkCategoryProductId = indicatorInput.getStoreTrademarkCategoryProductId().getId()
					.intValue();
			int indicatorId = indicatorInput.getIndicatorId().getId().intValue();
			int competitionProductId = indicatorInput.getCompetitionProductId().getId().intValue();
			result = getIndicatorInputByStore(storeTrademarkCategoryProductId, indicatorId,
					competitionProductId);
		} else if( IndicatorTypeEnum.OWN_COMPETITION_SHARE_OF_SHELF.equalsByMne(indicatorType) ){
			if( indicatorInput.getCompetitionProductId() == null ){
				int storeTrademarkCategoryProductId = indicatorInput.getStoreTrademarkCategoryProductId()
						.getId().intValue();
				int indicatorId = indicatorInput.getIndicatorId().getId().intValue();
				result = getIndicatorInput(storeTrademarkCategoryProductId, indicatorId);
			} else {
				int storeTrademarkCategoryProductId = indicatorInput.getStoreTrademarkCategoryProductId()
						.getId().intValue();
				int indicatorId = indicatorInput.getIndicatorId().getId().intValue();
				int competitionProductId = indicatorInput.getCompetitionProductId().getId().intValue();
				result = getIndicatorInputByStore(storeTrademarkCategoryProductId, indicatorId,
						competitionProductId);
			}
		} else {
			// Unknown types are only logged, and the null result leaves the input's id untouched
			// in saveIndicatorInputs.
			Logger.logInfo("com.fenreren.btlm.service.impl.IndicatorInputServiceImpl", "Not supported indicator type: %s",
					indicatorType != null ? indicatorType.toString() : "null");
		}
		return result;
	}
	
	/**
	 * Empty and single-row lists pass. More than one row throws, and each caller's catch block
	 * wraps this exception in another ServiceException.
	 */
	private void requireSingleValue(List<IndicatorInput> inputList, String infoMessage) throws ServiceException {
		if( inputList.size() > 1 ){
			throw new ServiceException(infoMessage);
		}
	}
	
	@Override
	public void saveIndicatorInput(IndicatorInput indicatorInput) throws ServiceException {
		try {
			indicatorInputDao.create(indicatorInput);
		} catch( DaoException e ) {
			throw new ServiceException(e);
		}
	}
	
	@Override
	public void saveIndicatorInputs(List<IndicatorInput> indicatorInputList) throws ServiceException {
		try {
			for( IndicatorInput input : indicatorInputList ){
				// Copying the stored id means saveAll receives an input that refers to the
				// existing row rather than one without an id. When nothing matches, the input
				// keeps whatever id it already had.
				IndicatorInput saved = resolveInput(input);
				if( saved != null ){
					input.setId(saved.getId());
				}
			}
			indicatorInputDao.saveAll(indicatorInputList);
		} catch( Exception e ) {
			throw new ServiceException(e);
		}
	}
	/**
	 * True when the value that applies is present: the competition value if a competition product
	 * is set, otherwise the own value. Because && binds tighter than ||, a row with a competition
	 * product, a value of 5 and no competition value is not counted.
	 */
	private boolean hasCountableValue(IndicatorInput item){
		return item.getCompetitionProductId() != null && item.getCompetitionProductValue() != null
				|| item.getCompetitionProductId() == null && item.getValue() != null;
	}
	@Override
	public long countIndicatorInputs(StoreTrademarkCategoryProduct product) throws ServiceException {
		try {
			long counter = 0;
			List<IndicatorInput> list = indicatorInputDao.findByField("store_trademark_category_product_id",
					product.getId());
			for (IndicatorInput item : list) {
				// The first row with indicator id -1 ends the loop, and the product's count from
				// StatisticsService is returned instead, discarding any rows counted so far.
				if (item.getIndicatorId().getId() == -1) {
					return productCounterService.getCount(product.getProductId().getId());
				}
				if ( hasCountableValue(item)) {
					counter++;
				}
			}
			return counter;
		} catch( DaoException e ) {
			Logger.logError("com.fenreren.btlm.service.impl.IndicatorInputServiceImpl", "countInputByStoreTmCatProductId", e);
			throw new ServiceException(e);
		}
	}
	
	@Override
	public IndicatorInput getIndicatorInput(int storeTrademarkCategoryProductId, int indicatorId)
			throws ServiceException {
		IndicatorInput resultVal = null;
		try {
			IndicatorInputFilter filter = new IndicatorInputFilter(storeTrademarkCategoryProductId, indicatorId);
			List<IndicatorInput> inputList = indicatorInputDao.findByFilter(filter);
			requireSingleValue(inputList, "Direct value indicator must contain just one value, found: "
					+ inputList.size());
			if( inputList.size() == 1 ){
				resultVal = inputList.get(0);
			}
		} catch( Exception e ) {
			Logger.logError("com.fenreren.btlm.service.impl.IndicatorInputServiceImpl", "findDirectValueInput", e);
			throw new ServiceException(e);
		}
		return resultVal;
	}
	
	@Override
	public IndicatorInput findIndicatorInput(int storeTrademarkCategoryProductId, int productValue)
			throws ServiceException {
		IndicatorInput resultVal = null;
		try {
			// The filter is built with setters and has its indicator id fixed at -1, so this finds
			// the -1 rows that countIndicatorInputs hands off to statistics.
			IndicatorInputFilter filter = new IndicatorInputFilter();
			filter.setStoreTrademarkCategoryProductId(storeTrademarkCategoryProductId);
			filter.setValue(productValue);
			filter.setIndicatorId(-1);
			List<IndicatorInput> inputList = indicatorInputDao.findByValueFilter(filter);
			requireSingleValue(inputList, "Direct value indicator must contain just one value, found: "
					+ inputList.size());
			if( inputList.size() == 1 ){
				resultVal = inputList.get(0);
			}
		} catch( Exception e ) {
			Logger.logError("com.fenreren.btlm.service.impl.IndicatorInputServiceImpl", "findByProductAndValue", e);
			throw new ServiceException(e);
		}
		return resultVal;
	}
	
	@Override
	public IndicatorInput getIndicatorInputByStore(int storeTrademarkCategoryProductId, int indicatorId,
			int competitionProductId) throws ServiceException {
		IndicatorInput resultVal = null;
		try {
			IndicatorInputFilter filter = new IndicatorInputFilter(storeTrademarkCategoryProductId,
					indicatorId, competitionProductId);
			List<IndicatorInput> inputList = indicatorInputDao.findByFilter(filter);
			requireSingleValue(inputList, "Competition comparison indicator must contain just one value, found: "
					+ inputList.size());
			if( inputList.size() == 1 ){
				resultVal = inputList.get(0);
			}
		} catch( Exception e ) {
			Logger.logError("com.fenreren.btlm.service.impl.IndicatorInputServiceImpl", "findCompetitionComparisonInput", e);
			throw new ServiceException(e);
		}
		return resultVal;
	}
	
	@Override
	public void deleteIndicatorInput(IndicatorInput indicatorInput) {
		try {
			// Failures are logged and swallowed, so the caller gets no sign that the delete did
			// not happen.
			indicatorInputDao.delete(indicatorInput);
		} catch( Exception e ) {
			Logger.logError("com.fenreren.btlm.service.impl.IndicatorInputServiceImpl", "delete", e);
		}
	}
	
}
