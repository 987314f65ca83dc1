package com.fenreren.btlm.service;

import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface StoreTrademarkService {

	/**
	 * The lookup needs both the store id and the trademark id.
	 */
	StoreTrademark getByStoreAndId(int storeId, int id) throws ServiceException;

	void deleteActivations(StoreTrademark storeTrademark) throws ServiceException;

	StoreTrademark save(StoreTrademark storeTrademark) throws ServiceException;

	List<StoreTrademark> getByStore(int moduleId) throws ServiceException;

	void deletePhotos(String code) throws ServiceException;

	StoreTrademark getById(int id) throws ServiceException;

	void deleteWithCategories(StoreTrademark storeTrademark) throws ServiceException;

	void deleteIndicatorInputs(String code) throws ServiceException;

	void deleteAnswers(String string) throws ServiceException;

	boolean exists(int inputId) throws ServiceException;

	StoreTrademark getByCategory(int categoryId) throws ServiceException;

	/**
	 * Takes a trademark id.
	 */
	boolean isPublished(int trademarkId) throws ServiceException;

	StoreTrademark getFirstByProduct(int productId) throws ServiceException;

	/**
	 * Takes a store id, not a trademark id.
	 */
	boolean hasPhotos(int storeId) throws ServiceException;
}
