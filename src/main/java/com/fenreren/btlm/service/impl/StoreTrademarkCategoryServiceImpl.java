/*
 * Reads and deletes store trademark categories together with their products, and derives a
 * completion status for them. Products are read through the named product DAO by their
 * store_trademark_category_id, and each product is judged by the product service's isComplete.
 * getById and isComplete only read. delete removes products one at a time through the product
 * service, then the category through the category DAO. DaoException is rethrown wrapped in
 * ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;
import com.fenreren.btlm.service.StoreTrademarkCategoryProductService;
import com.fenreren.btlm.service.StoreTrademarkCategoryService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class StoreTrademarkCategoryServiceImpl implements
		StoreTrademarkCategoryService {

	@Inject
	private StoreTrademarkCategoryDao categoryDao;
	/**
	 * This is the binding named memStoreTrademarkCategoryProductDao, a different injection key
	 * from the unnamed StoreTrademarkCategoryProductDao that StoreTrademarkServiceImpl injects.
	 */
	@Inject
	@Named("memStoreTrademarkCategoryProductDao")
	private StoreTrademarkCategoryProductDao categoryProductDao;
	@Inject
	private StoreTrademarkCategoryProductService categoryProductService;

	@Override
	public StoreTrademarkCategory getById(int id) throws ServiceException {
		try {
			StoreTrademarkCategory storeTrademarkCategory = categoryDao
					.findById(id);
			// No save call follows, so the statuses set below exist only on these loaded objects,
			// which are then attached to the returned category.
			List<StoreTrademarkCategoryProduct> categoryProducts = categoryProductDao
					.findByField("store_trademark_category_id", id);
			for (StoreTrademarkCategoryProduct product : categoryProducts) {
				if (categoryProductService.isComplete(product)) {
					product.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE);
				}
				else {
					product.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE);
				}
			}
			storeTrademarkCategory
					.setStoreTrademarkCategoryProductList(categoryProducts);
			return storeTrademarkCategory;
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public boolean isComplete(int id) throws ServiceException {
		try {
			List<StoreTrademarkCategoryProduct> categoryProducts = categoryProductDao
					.findByField("store_trademark_category_id", id);
			// Returns false at the first incomplete product. A category with no stored products
			// counts as complete, because the loop body never runs.
			for (StoreTrademarkCategoryProduct product : categoryProducts) {
				if (!categoryProductService.isComplete(product)) {
					return false;
				}
			}
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
		return true;
	}

	@Override
	public void delete(StoreTrademarkCategory storeTrademarkCategory)
			throws ServiceException {
		try {
			// Products are looked up by the category id. Products attached to the passed object
			// but not yet stored are not deleted here.
			List<StoreTrademarkCategoryProduct> categoryProducts = categoryProductDao
					.findByField("store_trademark_category_id",
							storeTrademarkCategory.getId());
			for (StoreTrademarkCategoryProduct product : categoryProducts) {
				categoryProductService.delete(product);
			}
			// This runs after the product loop, so the category is deleted only once every
			// product delete has succeeded.
			categoryDao.delete(storeTrademarkCategory);

		} catch (DaoException e) {
			e.printStackTrace();
			throw new ServiceException(e);
		}
	}
}
