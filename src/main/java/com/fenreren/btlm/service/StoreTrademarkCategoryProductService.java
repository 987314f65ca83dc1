/*
 * Fetches a store trademark category product by id, checks whether it is complete, and deletes it;
 * every method can raise ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.model.ServiceException;

public interface StoreTrademarkCategoryProductService {
	StoreTrademarkCategoryProduct getById(int id) throws ServiceException;

	boolean isComplete(StoreTrademarkCategoryProduct storeTrademarkCategoryProductId) throws ServiceException;
	
	void delete(final StoreTrademarkCategoryProduct storeTradeCatProd) throws ServiceException;
	
}
