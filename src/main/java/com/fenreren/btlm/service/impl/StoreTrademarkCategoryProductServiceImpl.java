/*
 * Loads, checks and deletes a store-trademark-category product record through injected DAOs.
 * getById fetches the record and fills its linked Product in place with sorted indicator
 * configuration, exhibition types, competition relations and the min and max extra properties.
 * isComplete walks the product's indicators and, for each one, picks a check by the indicator type
 * mnemonic; each check queries the indicator inputs stored for this record, and the first
 * incomplete indicator ends the walk. delete removes the record's photos and indicator inputs
 * before the record itself. A DaoException from any of these DAO calls is logged and rethrown
 * wrapped in a ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.IndicatorInputDao;
import com.fenreren.btlm.dao.ProductCompetitionRelDao;
import com.fenreren.btlm.dao.ProductExhibitionTypeDao;
import com.fenreren.btlm.dao.ProductExtraPropertyDao;
import com.fenreren.btlm.dao.ProductIndicatorDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductPhotoDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductCompetitionRel;
import com.fenreren.btlm.model.ProductExtraProperty;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.StoreTrademarkCategoryProductPhoto;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;
import com.fenreren.btlm.model.util.ProductIndicatorIndTypeComparator;
import com.fenreren.btlm.service.MarkerInterface;
import com.fenreren.btlm.service.StoreTrademarkCategoryProductService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StoreTrademarkCategoryProductServiceImpl implements StoreTrademarkCategoryProductService {

	@Inject private StoreTrademarkCategoryProductDao storeTrademarkCategoryProductDao;
	@Inject @Named("memProductIndicatorDao") private ProductIndicatorDao productIndicatorDao;
	@Inject private ProductExhibitionTypeDao productExhibitionTypeDao;
	@Inject private MarkerInterface productService;
	/**
	 * Also name-qualified; the competition checks and getById both read relations through this
	 * instance.
	 */
	@Inject @Named("memProductCompetitionRelDao") private ProductCompetitionRelDao productCompetitionRelDao;
	@Inject private IndicatorInputDao indicatorInputDao;
	@Inject private ProductExtraPropertyDao productExtraPropertyDao;
	@Inject private StoreTrademarkCategoryProductPhotoDao storeTrademarkCategoryProductPhotoDao;
	/**
	 * Returns the record from findById after mutating the Product it references, so callers see
	 * the added lists on that same Product instance.
	 */
	@Override
	public StoreTrademarkCategoryProduct getById(int storeTrademarkCategoryProductId) throws ServiceException {
		Logger.logInfo(
				StoreTrademarkCategoryProductServiceImpl.class.getName(),
				"findByIdWithIndicatorConfig - storeTrademarkCategoryProductId: %d",
				storeTrademarkCategoryProductId);
		try {
			StoreTrademarkCategoryProduct storeTrademarkCategoryProduct = this.storeTrademarkCategoryProductDao
					.findById(storeTrademarkCategoryProductId);
			List<ProductIndicator> productIndicatorList;
			Product product = storeTrademarkCategoryProduct.getProductId();
			productIndicatorList = this.productIndicatorDao.findByField(
					"product_id", product.getId());
			// Sorts the DAO's list in place, so the list must be mutable; the order comes from the
			// comparator's rule on indicator type.
			Collections.sort(productIndicatorList,
					new ProductIndicatorIndTypeComparator());
			product.setProductIndicatorList(productIndicatorList);
			product.setProductExhibitionTypeList(this.productExhibitionTypeDao
					.findByField("product_id", product.getId()));
			product.setProductCompetitionRelList(this.productCompetitionRelDao
					.findByField("product_id", product.getId()));
			// agregamos props min y max dentro de una misma lista.
			Map<String, Object> props = new HashMap<String, Object>();
			props.put("product_id", product.getId());
			props.put("key", "min");
			ProductExtraProperty prodExtraPropMin = this.productExtraPropertyDao
					.findFirstByFields(props);
			// The same map is reused: only key is overwritten and product_id stays, so this second
			// query filters on the product and key max.
			props.put("key", "max");
			ProductExtraProperty prodExtraPropMax = this.productExtraPropertyDao
					.findFirstByFields(props);
			List<ProductExtraProperty> prodExtraProps = new ArrayList<ProductExtraProperty>();
			// A missing property is skipped, so the list holds zero, one or two entries, with min
			// before max when both exist.
			if (prodExtraPropMin != null)
				prodExtraProps.add(prodExtraPropMin);
			if (prodExtraPropMax != null)
				prodExtraProps.add(prodExtraPropMax);
			product.setProductExtraPropertyList(prodExtraProps);
			return storeTrademarkCategoryProduct;
		} catch (DaoException e) {
			Logger.logError(
					StoreTrademarkCategoryProductServiceImpl.class.getName(),
					"findByIdWithIndicatorConfig", e);
			throw new ServiceException(e);
		}
	}

    /**
     * Devuelve true si existe exactamente un input para el indicador y tiene valor.
     */
	private boolean isDirectValueIndicatorInputComplete(int storeTrademarkCategoryProductId, int indicatorId) throws ServiceException {
		try {
			Map<String, Object> props = new HashMap<String, Object>(2);
			props.put("store_trademark_category_product_id",
					storeTrademarkCategoryProductId);
			props.put("indicator_id", indicatorId);
			List<IndicatorInput> inputList = this.indicatorInputDao
					.findByFields(props);
			// Zero inputs and several inputs both count as incomplete; for example, two inputs
			// that both have values still return false.
			return inputList.size() == 1 && inputList.get(0).getValue() != null;
		} catch (DaoException e) {
			Logger.logError(
					StoreTrademarkCategoryProductServiceImpl.class.getName(),
					"isDirectValueIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
	}

	/**
	 * Returns true at the first input whose competition product value is null. An empty list gives
	 * false, which is why callers test isEmpty separately.
	 */
	private boolean hasMissingCompetitionValue(List<IndicatorInput> inputList) {
		boolean response = false;
		for (IndicatorInput indicatorInput : inputList) {
			if (indicatorInput.getCompetitionProductValue() == null) {
				response = true;
				break;
			}
		}
		return response;
	}
	
	/**
	 * Same scan as hasMissingCompetitionValue, but on the own value; an empty list also gives
	 * false here.
	 */
	private boolean hasMissingValue(List<IndicatorInput> inputList) {
		boolean response = false;
		for (IndicatorInput indicatorInput : inputList) {
			if (indicatorInput.getValue() == null) {
				response = true;
				break;
			}
		}
		return response;
	}
	
	/**
	 * Every competition relation of the indicator's product needs at least one input for this
	 * record, indicator and competitor, with no null competition value. With no relations the loop
	 * never runs and the result stays true.
	 */
	private boolean isCompetitionComparisonIndicatorInputComplete(int storeTrademarkCategoryProductId, ProductIndicator productIndicator) throws ServiceException {
		boolean response = true;
		try {
			List<ProductCompetitionRel> productCompetitionRelList = this.productCompetitionRelDao.findByField("product_id", productIndicator.getProductId().getId());
			for (ProductCompetitionRel productCompetitionRel : productCompetitionRelList) {
                // Chequear si los valores de un indicador input fueron todos ingresados.
				Map<String, Object> props = new HashMap<String, Object>(3);
				props.put("store_trademark_category_product_id", storeTrademarkCategoryProductId);
				props.put("indicator_id", productIndicator.getIndicatorId().getId());
				props.put("competition_product_id", productCompetitionRel.getCompetitionProductId().getId());
				List<IndicatorInput> inputList = this.indicatorInputDao.findByFields(props);
				// Stops at the first competitor that fails. For example, with relations to
				// competitors A and B where B has no rows, the result is false.
				if (inputList.isEmpty() || this.hasMissingCompetitionValue(inputList)) {
					response = false;
					break;
				}
			}
			return response;
		} catch (DaoException e) {
			Logger.logError(
					StoreTrademarkCategoryProductServiceImpl.class.getName(),
					"isCompetitionComparisonIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
	}
	
	/**
	 * Runs the same per-competitor check as the competition comparison case, then also requires
	 * the own-product inputs to be present with no null value.
	 */
	private boolean isOwnCompetitionShareOfShelfIndicatorInputComplete(int storeTrademarkCategoryProductId, ProductIndicator productIndicator) throws ServiceException {
		boolean response = true;
		try {
			List<ProductCompetitionRel> productCompetitionRelList = this.productCompetitionRelDao.findByField("product_id", productIndicator.getProductId().getId());
			for (ProductCompetitionRel productCompetitionRel : productCompetitionRelList) {
				Map<String, Object> props = new HashMap<String, Object>(3);
				props.put("store_trademark_category_product_id", storeTrademarkCategoryProductId);
				props.put("indicator_id", productIndicator.getIndicatorId().getId());
				props.put("competition_product_id", productCompetitionRel.getCompetitionProductId().getId());
                // Chequear si los valores de un indicador input fueron todos ingresados.
                List<IndicatorInput> inputList = this.indicatorInputDao.findByFields(props);
                if (inputList.isEmpty() || this.hasMissingCompetitionValue(inputList)) {
                    response = false;
                    break;
                }
			}
			// Reached even after a competitor failed, because break only leaves the loop. The
			// own-input check can keep the result or turn it false, but never back to true.
			List<IndicatorInput> inputList = this.indicatorInputDao.findOwnInputs(storeTrademarkCategoryProductId, productIndicator.getIndicatorId().getId());
			Logger.logInfo(StoreTrademarkCategoryProductServiceImpl.class.getName(), "isOwnCompetitionShareOfShelfIndicatorInputComplete - inputs for own product: %d", inputList.size());
			if (inputList.isEmpty() || this.hasMissingValue(inputList)) {
				response = false;
			}
			Logger.logInfo(StoreTrademarkCategoryProductServiceImpl.class.getName(), "isOwnCompetitionShareOfShelfIndicatorInputComplete - result: %b", response);
			return response;
		} catch (DaoException e) {
			Logger.logError(StoreTrademarkCategoryProductServiceImpl.class.getName(), "isOwnCompetitionShareOfShelfIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
	}
	/**
	 * Regresa true si el producto fue ingresado sin clasificar.
	 */
	private boolean isNoClassified(int storeTrademarkCategoryProductId) throws ServiceException {
		boolean response = true;
		try {
			Map<String, Object> props = new HashMap<String, Object>(2);
			props.put("store_trademark_category_product_id", storeTrademarkCategoryProductId);
			// Queries the inputs stored under indicator id -1. The result is true only when
			// exactly one such input exists and its value is non-null.
			props.put("indicator_id", -1);
			List<IndicatorInput> inputList = this.indicatorInputDao.findByFields(props);
			response = inputList.size() == 1 && inputList.get(0).getValue() != null;
		} catch (DaoException e) {
			Logger.logError(StoreTrademarkCategoryProductServiceImpl.class.getName(), "isNoClassified", e);
			throw new ServiceException(e);
		}
		return response;
	}
	
	/**
	 * An unclassified record short-circuits to true. Otherwise the indicator's type mnemonic
	 * selects the check, and an unknown type is logged and treated as complete.
	 */
	private boolean isIndicatorComplete(StoreTrademarkCategoryProduct storeTrademarkCategoryProduct, ProductIndicator productIndicator) throws ServiceException {
		boolean response = true;
		IndicatorType indicatorType = productIndicator.getIndicatorId().getIndicatorTypeId();
		
		// Tested before the type checks and re-queried for every indicator the caller passes in.
		if(isNoClassified(storeTrademarkCategoryProduct.getId())){
			response = true;
		}else if (IndicatorTypeEnum.DIRECT_VALUE.getMnemonic().equals(
				indicatorType.getMnemonic())) {
			response = this.isDirectValueIndicatorInputComplete(storeTrademarkCategoryProduct.getId(), productIndicator.getIndicatorId().getId());
		} else if (IndicatorTypeEnum.COMPETITION_COMPARISON.getMnemonic().equals(indicatorType.getMnemonic())) {
			response = this.isCompetitionComparisonIndicatorInputComplete(storeTrademarkCategoryProduct.getId(), productIndicator);
		} else if (IndicatorTypeEnum.OWN_COMPETITION_SHARE_OF_SHELF.getMnemonic()
				.equals(indicatorType.getMnemonic())) {
			response = this.isOwnCompetitionShareOfShelfIndicatorInputComplete(storeTrademarkCategoryProduct.getId(), productIndicator);
		} else {
			Logger.logInfo(StoreTrademarkCategoryProductServiceImpl.class.getName(), "isIndicatorInputComplete - Not supported indicator type: %s", indicatorType);
		}
		
		return response;
	}
	
	/**
	 * Loads the indicators of the record's product and asks isIndicatorComplete about each in list
	 * order. A product with no indicators is logged and counted as complete.
	 */
	@Override
	public boolean isComplete(
			StoreTrademarkCategoryProduct storeTrademarkCategoryProduct)
			throws ServiceException {
		try {
			boolean response = true;
			List<ProductIndicator> productIndicatorList = this.productIndicatorDao.findByField("product_id", storeTrademarkCategoryProduct.getProductId().getId());
			if (productIndicatorList.isEmpty()) {
				Logger.logInfo(
						StoreTrademarkCategoryProductServiceImpl.class.getName(),
						"sIndicatorInputComplete - product indicator config is empty for product:%d",
						storeTrademarkCategoryProduct.getProductId().getId());
			} else {
				// response is part of the loop condition, so iteration stops right after the first
				// false and later indicators are not queried.
				for (Iterator<ProductIndicator> iterator = productIndicatorList
						.iterator(); iterator.hasNext() && response;) {
					ProductIndicator productIndicator = iterator
							.next();
					response = this.isIndicatorComplete(storeTrademarkCategoryProduct, productIndicator);
				}
			}
			return response;
		} catch (DaoException e) {
			Logger.logError(
					StoreTrademarkCategoryProductServiceImpl.class.getName(),
					"isIndicatorInputComplete", e);
			throw new ServiceException(e);
		}
	}

	/**
	 * Deletes in a fixed order: photos, then indicator inputs, then the record. The rows that
	 * reference the record's id are removed before the record itself.
	 */
	@Override
	public void delete(StoreTrademarkCategoryProduct storeTrademarkCategoryProduct) throws ServiceException {
		try {
            // Each photo found by the record id is deleted one at a time, and so is each indicator
            // input below.
            List<StoreTrademarkCategoryProductPhoto> listPhoto = this.storeTrademarkCategoryProductPhotoDao.findByField("store_trademark_category_product_id", storeTrademarkCategoryProduct.getId());
            for (StoreTrademarkCategoryProductPhoto photo : listPhoto) {
                this.storeTrademarkCategoryProductPhotoDao.delete(photo);
            }

            List<IndicatorInput> listII = this.indicatorInputDao.findByField("store_trademark_category_product_id", storeTrademarkCategoryProduct.getId());
            for (IndicatorInput indicator : listII) {
                this.indicatorInputDao.delete(indicator);
            }

            // Runs only if every child deletion above succeeded; a DaoException partway jumps to
            // the catch and skips the remaining deletions.
            this.storeTrademarkCategoryProductDao.delete(storeTrademarkCategoryProduct);

		} catch (DaoException e) {
			Logger.logError(StoreTrademarkCategoryProductServiceImpl.class.getName(), "deleteStoreTrademarkCategoryProduct", e);
			throw new ServiceException(e);
		}
		
	}

}
