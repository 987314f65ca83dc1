/*
 * Store operations keyed by numeric id or by code: fetching, renaming, deleting a store with its
 * references, counting its products, and checks on visits and activity.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface StoreService {

	Store getStore(int id) throws ServiceException;
	
	List<Store> getStores() throws ServiceException;

	void updateStoreName(String code, String name) throws ServiceException;

	boolean deleteStoreAndReferences(String storeCode) throws ServiceException;

	/**
	 * Takes a module id, not a store id, and returns one Store.
	 */
	Store findStore(int moduleId) throws ServiceException;

	boolean isStoreVisited(int storeId) throws ServiceException;

	int countStoreProducts(int id) throws ServiceException;

	boolean isStoreActive(int id) throws ServiceException;

}
