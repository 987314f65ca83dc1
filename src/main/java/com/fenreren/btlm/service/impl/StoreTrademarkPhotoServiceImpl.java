/*
 * Stores single photo records and deletes all photos of a store trademark, wrapping DaoException
 * in ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.StoreTrademarkPhotoDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.service.StoreTrademarkPhotoService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class StoreTrademarkPhotoServiceImpl implements StoreTrademarkPhotoService {

	@Inject
	private StoreTrademarkPhotoDao photoDao;

	@Override
	public void savePhoto(StoreTrademarkPhoto photo) throws ServiceException {
		try {
			photoDao.create(photo);
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public void deletePhoto(String id) throws ServiceException {
		try {
			// The id is matched against store_trademark_id, not a photo's own id. Matches are
			// deleted one by one, and deletions made before a failure are not undone here.
			List<StoreTrademarkPhoto> photos = photoDao.findByField("store_trademark_id",id);
			for(StoreTrademarkPhoto photo : photos){
				photoDao.delete(photo);
			}
		} catch (DaoException e) {
			e.printStackTrace();
			throw new ServiceException(e);
		}
	}

}
