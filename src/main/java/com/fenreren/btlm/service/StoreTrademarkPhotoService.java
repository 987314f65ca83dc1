/*
 * Saves a store trademark photo entity and deletes one by its string code.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.service.model.ServiceException;

public interface StoreTrademarkPhotoService {
	void savePhoto(StoreTrademarkPhoto stPhoto) throws ServiceException;

	void deletePhoto(String code) throws ServiceException;
}
