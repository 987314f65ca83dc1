/*
 * Applies a StoresChangesResponse to the local database as a single ORMLite transaction. Guice
 * injects one DAO per entity type. For each call, daoByClass builds a fresh ordered map from model
 * class to DAO. That map and the response are handed to WorkPlanBulkUpdate, which runs as the
 * transaction's callable. If the work fails, the transaction is rolled back and the error reaches
 * the caller as a DaoException.
 */
package com.fenreren.btlm.dao.impl;

import android.util.Log;

import com.google.inject.Inject;
import com.j256.ormlite.misc.TransactionManager;
import com.fenreren.btlm.dao.ActivationChoiceDao;
import com.fenreren.btlm.dao.ActivationDao;
import com.fenreren.btlm.dao.ActivationQuestionDao;
import com.fenreren.btlm.dao.ActivationStoreDao;
import com.fenreren.btlm.dao.CategoryDao;
import com.fenreren.btlm.dao.CategoryExtraPropertyDao;
import com.fenreren.btlm.dao.ConnectionSourceProvider;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.IndicatorDao;
import com.fenreren.btlm.dao.ProductDao;
import com.fenreren.btlm.dao.ProductExtraPropertyDao;
import com.fenreren.btlm.dao.ProductIndicatorDao;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.StoreExtraPropertyDao;
import com.fenreren.btlm.dao.StoreProductIndicatorDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.StoresChangesListener;
import com.fenreren.btlm.dao.TrademarkDao;
import com.fenreren.btlm.dao.TrademarkExtraPropertyDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationChoice;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.ActivationStore;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.CategoryExtraProperty;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductExtraProperty;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkExtraProperty;
import com.fenreren.btlm.model.dto.StoresChangesResponse;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

public class StoresChangesSaver implements StoresChangesListener{

	/**
	 * Fields are filled by Guice injection, so they are null if the object is created with new
	 * instead of through the injector, and daoByClass would then map every class to null.
	 */
	@Inject
	private ConnectionSourceProvider connectionSourceProvider;
	@Inject
	private StoreDao storeDao;
	@Inject
	private TrademarkDao trademarkDao;
	@Inject
	private CategoryDao categoryDao;
	@Inject
	private ProductDao productDao;
	@Inject
	private StoreTrademarkDao storeTrademarkDao;
	@Inject
	private StoreTrademarkCategoryDao storeTrademarkCategoryDao;
	@Inject
	private StoreTrademarkCategoryProductDao storeTrademarkCategoryProductDao;
	@Inject
	private IndicatorDao indicatorDao;
	@Inject
	private ProductIndicatorDao productIndicatorDao;
	@Inject
	private StoreProductIndicatorDao storeProductIndicatorDao;
	@Inject
	private ActivationDao activationDao;
	@Inject
	private ActivationStoreDao activationStoreDao;
	@Inject
	private ActivationQuestionDao activationQuestionDao;
	@Inject
	private ActivationChoiceDao activationChoiceDao;
	@Inject
	private StoreExtraPropertyDao storeExtraPropertyDao;
	@Inject
	private TrademarkExtraPropertyDao trademarkExtraPropertyDao;
	@Inject
	private CategoryExtraPropertyDao categoryExtraPropertyDao;
	@Inject
	private ProductExtraPropertyDao productExtraPropertyDao;
	
	
	
	/**
	 * Builds a new map on each call, so its entries reflect the injected DAOs at that moment.
	 * LinkedHashMap keeps the order of the put calls, so anything iterating the map sees the 18
	 * entity types in exactly this order. Reordering these lines changes that sequence.
	 */
	private Map<Class, GenericDao> daoByClass() {
		Map<Class, GenericDao> daoByClass = new LinkedHashMap<Class, GenericDao>();
		// Link and join types are placed first, ahead of the stores, trademarks, categories and
		// products they reference.
		daoByClass.put(StoreTrademarkCategoryProduct.class, storeTrademarkCategoryProductDao);
		daoByClass.put(StoreTrademarkCategory.class, storeTrademarkCategoryDao);
		daoByClass.put(StoreTrademark.class, storeTrademarkDao);
		daoByClass.put(ActivationStore.class, activationStoreDao);
		
		daoByClass.put(StoreExtraProperty.class, storeExtraPropertyDao);
		daoByClass.put(TrademarkExtraProperty.class, trademarkExtraPropertyDao);
		daoByClass.put(CategoryExtraProperty.class, categoryExtraPropertyDao);
		daoByClass.put(ProductExtraProperty.class, productExtraPropertyDao);
		
		daoByClass.put(StoreProductIndicator.class, storeProductIndicatorDao);
		daoByClass.put(ProductIndicator.class, productIndicatorDao);
		
		// Core entities come after their link tables and extra properties, and activation
		// questions and choices come last.
		daoByClass.put(Store.class, storeDao);
		daoByClass.put(Trademark.class, trademarkDao);
		daoByClass.put(Category.class, categoryDao);
		daoByClass.put(Product.class, productDao);
		daoByClass.put(Indicator.class, indicatorDao);
		daoByClass.put(Activation.class, activationDao);
		
		daoByClass.put(ActivationQuestion.class, activationQuestionDao);
		daoByClass.put(ActivationChoice.class, activationChoiceDao);
		
		return daoByClass;
	}
	
	
	/**
	 * Obtains the connection source from the provider and runs WorkPlanBulkUpdate inside
	 * TransactionManager.callInTransaction. If the callable returns normally the changes are
	 * committed. If it throws, they are rolled back and ORMLite reports the failure as a
	 * SQLException, caught below.
	 */
	@Override
	public void applyStoreChanges(StoresChangesResponse storesChangesResponse) throws DaoException {
		try {
			TransactionManager.callInTransaction(connectionSourceProvider.getConnectionSource(), 
					new WorkPlanBulkUpdate(storesChangesResponse, daoByClass()));
		} catch (SQLException e) {
			// Logged at info level; the caught SQLException is kept as the cause of the
			// DaoException.
			Log.i(getClass().getName(), "cacha excepcion <<< ");
			throw new DaoException(e);
		}
	}

}
