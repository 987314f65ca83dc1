/*
 * Fetches by id, deletes, and checks completeness; isComplete takes an int id, not the entity.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.service.model.ServiceException;

public interface StoreTrademarkCategoryService {
	StoreTrademarkCategory getById(int id) throws ServiceException;

	void delete(final StoreTrademarkCategory stc) throws ServiceException;

	boolean isComplete(int id) throws ServiceException;
}
