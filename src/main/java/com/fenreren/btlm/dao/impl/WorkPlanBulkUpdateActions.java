/*
 * Replaces the locally stored work plan with the contents of a login response, as one Callable
 * job. execute turns off connection closing on every DAO in the supplied map and empties each
 * mapped table. It then inserts the promoter properties and each work plan section in a fixed
 * order, followed by default "No clasificado" rows, store links derived from product indicators
 * and activations, and finally the WorkPlanLog. Connection closing is turned back on in finally,
 * whether the run succeeds or fails.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationChoice;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.ActivationStore;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.Choice;
import com.fenreren.btlm.model.ExhibitionType;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.MeasuringUnit;
import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.model.PhotoType;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductCompetitionRel;
import com.fenreren.btlm.model.ProductExhibitionType;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.Question;
import com.fenreren.btlm.model.QuestionChoice;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkCompetitionRel;
import com.fenreren.btlm.model.TrademarkExhibitionType;
import com.fenreren.btlm.model.TrademarkIndicator;
import com.fenreren.btlm.model.TrademarkPhotoType;
import com.fenreren.btlm.model.TrademarkQuestion;
import com.fenreren.btlm.model.WorkPlanLog;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;
import com.fenreren.btlm.model.enu.MeasuringUnitEnum;
import com.fenreren.btlm.model.enu.WorkPlanSectionEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class WorkPlanBulkUpdateActions implements Callable {

	private LoginResponse loginResponse;
	private WorkPlanLog workPlanLog;
	/**
	 * Keyed by entity class; the same map decides which tables deleteAll clears, which DAOs get
	 * setAutoCommit toggled, and which DAO each insert uses.
	 */
	private Map<Class, GenericDao> daos;

	@Override
	public Object call() throws DaoException {
		return execute();
	}

	/**
	 * Calls workPlanLog.toString() for the log line, so a null workPlanLog fails here with
	 * NullPointerException.
	 */
	public WorkPlanBulkUpdateActions(LoginResponse loginResponse, WorkPlanLog workPlanLog,
			Map<Class, GenericDao> daos) {
		super();
		this.loginResponse = loginResponse;
		this.workPlanLog = workPlanLog;
		this.daos = daos;

		Logger.logInfo("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::",
				"WorkPlanBulkUpdateActions - workPlanLog: %s", workPlanLog.toString());
	}

	private Map<Class, GenericDao> getDaos() {
		return daos;
	}

	/**
	 * A missing entry fails at once with IllegalArgumentException naming the class, instead of a
	 * NullPointerException at the caller.
	 */
	private GenericDao getDao(Class entityClass) {
		GenericDao dao = getDaos().get(entityClass);
		if (dao == null)
			throw new IllegalArgumentException("No DAO found for: " + entityClass);
		return dao;
	}

	/**
	 * setAutoCommit(false) turns off BaseDao.closeConnectionSource for each DAO, so the connection source is
	 * not closed after every single create in the bulk load.
	 */
	private void disableCache() {
		for (Class entityClass : getDaos().keySet())
			getDaos().get(entityClass).setAutoCommit(false);
	}

	/**
	 * Sets every DAO back to closing its connection source after each operation; execute calls
	 * this from finally.
	 */
	private void enableCache() {
		for (Class entityClass : getDaos().keySet())
			getDaos().get(entityClass).setAutoCommit(true);
	}

	/**
	 * Runs in the map's key order. A DaoException on one table is logged and rethrown wrapped in
	 * an IllegalStateException, so the load stops before any section is written.
	 */
	private void deleteAll() {

		Logger.logInfo("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::", "- delete begin");

		for (Class entityClass : getDaos().keySet()) {
			Logger.logInfo("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::",
					"WorkPlanBulkUpdateActions::deleteAll : %s", entityClass.getName());
			try {
				getDaos().get(entityClass).clearTable();

			} catch (DaoException daoException) {
				Logger.logError("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::", "deleteAll", daoException);
				throw new IllegalStateException("Could not clear table: " + entityClass.getName(), daoException);
			}
		}


		Logger.logInfo("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::", " - finish delete");
	}

	/**
	 * A section absent from the work plan map gives a null list, and persistAll then fails on it
	 * with NullPointerException.
	 */
	private void persistSection(WorkPlanSectionEnum section, Class entityClass, Map<WorkPlanSectionEnum, List<?>> map)
			throws DaoException {
		persistAll(entityClass, map.get(section));
	}

	/**
	 * Looks up the DAO for each element and creates the rows one by one; the first create that
	 * throws stops the loop, and rows already inserted stay.
	 */
	private void persistAll(Class entityClass, List<?> list) throws DaoException {
		for (Object object : list)
			getDao(entityClass).create(object);
		Logger.logInfo("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::", "persistAll - entityClass: %s ... done!",
				entityClass.getSimpleName());
	}

	/**
	 * Stores, trademarks, categories and products are written before the store-trademark rows;
	 * measuring units, indicator types and indicators come before insertDefaultRecords and the
	 * product indicators.
	 */
	public Void execute() throws DaoException {

		try {

			Logger.logInfo("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::", "WorkPlanBulkUpdateActions - Begin ...");

			// Must come before deleteAll, so neither clearing nor inserting closes the connection
			// source after each operation.
			disableCache();

			deleteAll();
			Logger.logInfo("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::",
					"WorkPlanBulkUpdateActions - All tables's records deleted");

			// Keyed by section; every section persisted below must be present in this map.
			Map<WorkPlanSectionEnum, List<?>> map = loginResponse.getWorkPlan();

			persistAll(PromoterProperty.class, loginResponse.getPromoterProperties());
			persistSection(WorkPlanSectionEnum.NOT_VISITING_STORE_REASONS, NotVisitingStoreReason.class, map);
			persistSection(WorkPlanSectionEnum.STORES, Store.class, map);
			persistSection(WorkPlanSectionEnum.TRADEMARKS, Trademark.class, map);
			persistSection(WorkPlanSectionEnum.CATEGORIES, Category.class, map);
			persistSection(WorkPlanSectionEnum.PRODUCTS, Product.class, map);
			persistSection(WorkPlanSectionEnum.STORE_TRADEMARKS, StoreTrademark.class, map);
			persistSection(WorkPlanSectionEnum.STORE_TRADEMARK_CATEGORIES, StoreTrademarkCategory.class, map);
			persistSection(WorkPlanSectionEnum.STORE_TRADEMARK_CATEGORY_PRODUCTS, StoreTrademarkCategoryProduct.class, map);
			persistSection(WorkPlanSectionEnum.MEASURING_UNITS, MeasuringUnit.class, map);
			persistSection(WorkPlanSectionEnum.INDICATOR_TYPES, IndicatorType.class, map);
			persistSection(WorkPlanSectionEnum.INDICATORS, Indicator.class, map);

			// Adds the -1 placeholder rows after the loaded measuring units, indicator types and
			// indicators.
			insertDefaultRecords();

			persistSection(WorkPlanSectionEnum.PRODUCT_INDICATORS, ProductIndicator.class, map);
			// Expands the PRODUCT_INDICATORS section, already inserted on the line above, into
			// StoreProductIndicator rows.
			persistProductIndicators(map);

			persistSection(WorkPlanSectionEnum.EXHIBITION_TYPES, ExhibitionType.class, map);
			persistSection(WorkPlanSectionEnum.PRODUCT_EXHIBITION_TYPES, ProductExhibitionType.class, map);
			persistSection(WorkPlanSectionEnum.PRODUCT_COMPETITION_RELS, ProductCompetitionRel.class, map);
			persistSection(WorkPlanSectionEnum.TRADEMARK_INDICATORS, TrademarkIndicator.class, map);
			persistSection(WorkPlanSectionEnum.TRADEMARK_EXHIBITION_TYPES, TrademarkExhibitionType.class, map);
			persistSection(WorkPlanSectionEnum.TRADEMARK_COMPETITION_RELS, TrademarkCompetitionRel.class, map);
			persistSection(WorkPlanSectionEnum.PHOTO_TYPES, PhotoType.class, map);
			persistSection(WorkPlanSectionEnum.TRADEMARK_PHOTO_TYPES, TrademarkPhotoType.class, map);
			persistSection(WorkPlanSectionEnum.QUESTIONS, Question.class, map);
			persistSection(WorkPlanSectionEnum.CHOICES, Choice.class, map);
			persistSection(WorkPlanSectionEnum.QUESTION_CHOICES, QuestionChoice.class, map);
			persistSection(WorkPlanSectionEnum.TRADEMARK_QUESTIONS, TrademarkQuestion.class, map);
			persistSection(WorkPlanSectionEnum.ACTIVATIONS, Activation.class, map);

			// Must follow the ACTIVATIONS insert, because it reads the same activations back from
			// the map and links each one to its stores.
			persistActivationStores(map);

			persistSection(WorkPlanSectionEnum.ACTIVATION_QUESTIONS, ActivationQuestion.class, map);
			persistSection(WorkPlanSectionEnum.ACTIVATION_CHOICES, ActivationChoice.class, map);

			// Written last, so a log row is stored only when every earlier insert succeeded.
			getDao(WorkPlanLog.class).create(workPlanLog);

			Logger.logInfo("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::",
					"WorkPlanBulkUpdateActions - Work plan log persisted");

			Logger.logInfo("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::", "WorkPlanBulkUpdateActions - END");

		} catch (DaoException daoException) {
			Logger.logError("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::", "call", daoException);
			throw daoException;
		} catch (Exception e) {
			Logger.logError("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions::", "call", e);
			throw e;
		} finally {
			// Restores closing even after a failure, so later single operations close their
			// connection source again.
			enableCache();
		}

		// Returns null because the declared result type is Void.
		return null;

	}

	/**
	 * A product indicator that lists stores A and B yields two StoreProductIndicator rows, each
	 * built from one store plus the indicator and product ids; one with no stores adds nothing.
	 */
	private void persistProductIndicators(Map<WorkPlanSectionEnum, List<?>> map) throws DaoException {

		List<ProductIndicator> productIndicators = (List<ProductIndicator>) map
				.get(WorkPlanSectionEnum.PRODUCT_INDICATORS);
		if (productIndicators == null || productIndicators.isEmpty())
			return; // - Nothing to do

		List<StoreProductIndicator> storeProductIndicators = new ArrayList<>();
		for (ProductIndicator productIndicator : productIndicators) {
			List<Store> stores = (List<Store>) productIndicator.getStores();
			if (stores == null || stores.isEmpty())
				continue; // - Nothing to do
			for (Store store : productIndicator.getStores())
				storeProductIndicators.add(new StoreProductIndicator(store, productIndicator.getIndicatorId(),
						productIndicator.getProductId()));
		}

		// Skipping an empty list avoids persistAll's completion log for a table that received no
		// rows.
		if (!storeProductIndicators.isEmpty())
			persistAll(StoreProductIndicator.class, storeProductIndicators);
	}

	/**
	 * The registered ActivationStore DAO must implement com.fenreren.btlm.dao.ActivationStoreDao, or
	 * the cast throws ClassCastException.
	 */
	private void persistActivationStores(Map<WorkPlanSectionEnum, List<?>> map) throws DaoException {

		List<Activation> activations = (List<Activation>) map.get(WorkPlanSectionEnum.ACTIVATIONS);
		if (activations == null || activations.isEmpty())
			return; // - Nothing to do

		List<ActivationStore> activationStores = new ArrayList<>();
		for (Activation activation : activations) {
			List<Store> stores = (List<Store>) activation.getStores();
			if (stores == null || stores.isEmpty())
				continue; // - Nothing to do
			// Each pair is checked only against rows already stored, not against pairs collected
			// earlier in this loop, because the inserts run after the loop.
			for (Store store : stores) {
				/* First check if the relationship exists */
				Map<String, Object> fields = new HashMap<>();
				fields.put("store_id", store.getId());
				fields.put("activation_id", activation.getId());
				// With the BaseDao implementation, two stored rows for the same pair throw
				// DaoRuntimeException instead of being skipped.
				ActivationStore activationStore = ((com.fenreren.btlm.dao.ActivationStoreDao) getDao(ActivationStore.class))
						.findFirstByFields(fields);
				if (activationStore != null)
					continue; // - Already exists, nothing to do
				activationStores.add(new ActivationStore(store, activation));
			}
		}

		if (!activationStores.isEmpty())
			persistAll(ActivationStore.class, activationStores);
	}

	/**
	 * - Some components need a default value when their related entity value
	 * does not exists - For those entities, we will add an entity record in
	 * order to keep the integrity of our database
	 * 
	 * @throws DaoException
	 */
	private void insertDefaultRecords() throws DaoException {

		MeasuringUnit measuringUnit = new MeasuringUnit();
		measuringUnit.setId(-1);
		measuringUnit.setDescription("No clasificado");
		measuringUnit.setLabel("No clasificado");
		measuringUnit.setMnemonic(MeasuringUnitEnum.NOT_CLASIFIED.getMnemonic());
		// Uses getDaos().get rather than getDao, so a missing DAO shows up here as
		// NullPointerException instead of IllegalArgumentException.
		getDaos().get(MeasuringUnit.class).create(measuringUnit);

		IndicatorType indicatorType = new IndicatorType();
		indicatorType.setId(-1);
		indicatorType.setLabel("No clasificado");
		indicatorType.setMnemonic(IndicatorTypeEnum.NOT_CLASIFIED.getMnemonic());
		getDaos().get(IndicatorType.class).create(indicatorType);

		// The default indicator points at the default indicator type and measuring unit created
		// just above, so these three creates must stay in this order.
		Indicator indicator = new Indicator();
		indicator.setId(-1);
		indicator.setIndicatorTypeId(indicatorType);
		indicator.setDescription("No catalogado no resurtible");
		indicator.setName("No clasificado");
		indicator.setMeasuringUnitId(measuringUnit);
		getDaos().get(Indicator.class).create(indicator);
	}

}
