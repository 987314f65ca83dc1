/*
 * Builds the day's completion summary for stores, trademarks, categories and products.
 * getCurrentDayData loads every row of each entity, drops stores flagged as deleted, and indexes
 * each list by id. It hands those maps and the four info services to a CompletionFlagUpdater, runs
 * it over the store traversal, and then counts the entities whose isComplete returns true. Each
 * result item pairs that complete count with the list size minus it.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.CategoryDao;
import com.fenreren.btlm.dao.ProductDao;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.TrademarkDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.dto.CurrentDayDataItem;
import com.fenreren.btlm.model.dto.Identifiable;
import com.fenreren.btlm.model.dto.Reachable;
import com.fenreren.btlm.service.CurrentDayDataService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.StoreTraversalService;
import com.fenreren.btlm.service.StoreTrademarkCategoryProductService;
import com.fenreren.btlm.service.StoreTrademarkCategoryService;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CurrentDayDataServiceImpl implements CurrentDayDataService {

	@Inject
	private StoreDao storeDao;
	@Inject
	private TrademarkDao trademarkDao;
	@Inject
	private CategoryDao categoryDao;
	@Inject
	private ProductDao productDao;
	@Inject
	private StoreService storeInfoService;
	@Inject
	private StoreTrademarkService trademarkInfoService;
	@Inject
	private StoreTrademarkCategoryService categoryInfoService;
	@Inject
	private StoreTrademarkCategoryProductService productInfoService;
	@Inject
	private StoreTraversalService storeTraversalService;

	/**
	 * Indexes entities by getId. When two entities share an id the later one replaces the earlier,
	 * so the map can hold fewer entries than the list. The return type is a wildcard, so callers
	 * cast it back to the concrete map type.
	 */
	private Map<Integer, ? extends Identifiable> toIdMap(List<? extends Identifiable> entities) {
		Map<Integer, Identifiable> map = new HashMap<Integer, Identifiable>();
		for (Identifiable entity : entities) {
			map.put(entity.getId(), entity);
		}
		return map;
	}

	/**
	 * Counts the map values whose isComplete is true; an empty map gives 0.
	 */
	private int countComplete(Map<Integer, ? extends Reachable> reachableMap) {
		int count = 0;
		for (Reachable reachable : reachableMap.values()) {
			if (reachable.isComplete()) {
				count = count + 1;
			}
		}
		return count;
	}

	@Override
	public List<CurrentDayDataItem> getCurrentDayData() throws ServiceException {
		// Any exception, DAO failures included, is wrapped in a ServiceException.
		try {
			List<CurrentDayDataItem> currentDayDataItems = new ArrayList<CurrentDayDataItem>();
			List<Store> stores = storeDao.findAll();
			// Removal goes through the iterator so the list can shrink inside the loop. Stores
			// with deleted equal to 1 are left out of both the map and the store totals.
			for (Iterator<Store> iterator = stores.iterator(); iterator.hasNext(); ) {
			    Store store = iterator.next();
			    if(store.getDeleted()==1){
			    	iterator.remove();
			    }
			}
			List<Trademark> trademarks = trademarkDao.findAll();
			List<Category> categories = categoryDao.findAll();
			List<Product> products = productDao.findAll();
			
			Map<Integer, Store> storeMap = (Map<Integer, Store>) toIdMap(stores);
			Map<Integer, Trademark> trademarkMap = (Map<Integer, Trademark>) toIdMap(trademarks);
			Map<Integer, Category> categoryMap = (Map<Integer, Category>) toIdMap(categories);
			Map<Integer, Product> productMap = (Map<Integer, Product>) toIdMap(products);
			
			// The visitor gets the same entity objects that sit in the maps. Counting happens only
			// after traverse returns, so the counts read those objects as they stand after the
			// traversal.
			CompletionFlagUpdater visitor = new CompletionFlagUpdater(storeMap, trademarkMap,
					categoryMap, productMap, storeInfoService, trademarkInfoService,
					categoryInfoService, productInfoService);
			storeTraversalService.traverse(visitor);
			
			int completeStoreCount = countComplete(storeMap);
			int completeTrademarkCount = countComplete(trademarkMap);
			int completeCategoryCount = countComplete(categoryMap);
			int completeProductCount = countComplete(productMap);
			
			// Incomplete counts use list sizes, not map sizes, so duplicate ids in a list add to
			// the incomplete side. For example, 5 stores with 3 complete give 3 complete and 2
			// incomplete.
			int incompleteStoreCount = stores.size() - completeStoreCount;
			int incompleteTrademarkCount = trademarks.size() - completeTrademarkCount;
			int incompleteCategoryCount = categories.size() - completeCategoryCount;
			int incompleteProductCount = products.size() - completeProductCount;
			
			CurrentDayDataItem storeStats = new CurrentDayDataItem("Tiendas", completeStoreCount, incompleteStoreCount);
			CurrentDayDataItem trademarkStats = new CurrentDayDataItem("Marcas", completeTrademarkCount, incompleteTrademarkCount);
			CurrentDayDataItem categoryStats = new CurrentDayDataItem("Categorías", completeCategoryCount, incompleteCategoryCount);
			CurrentDayDataItem productStats = new CurrentDayDataItem("Productos", completeProductCount, incompleteProductCount);
			
			// Items go in a fixed order: stores, trademarks, categories, products.
			currentDayDataItems.add(storeStats);
			currentDayDataItems.add(trademarkStats);
			currentDayDataItems.add(categoryStats);
			currentDayDataItems.add(productStats);
			return currentDayDataItems;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

}
