/*
 * Saves records of stores that were not visited and deletes them by store id through
 * NotVisitingStoreDao, wrapping DAO failures in ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.NotVisitingStoreDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.NotVisitingStore;
import com.fenreren.btlm.service.NotVisitingStoreService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class NotVisitingStoreServiceImpl implements NotVisitingStoreService {
	@Inject
	private NotVisitingStoreDao notVisitingStoreDao;
	
	@Override
	public void saveNotVisitingStore(NotVisitingStore notVisitingStore) throws ServiceException {
		try {
			notVisitingStoreDao.create(notVisitingStore);
		} catch( DaoException e ) {
			throw new ServiceException(e);
		}
	}
	
	@Override
	public void deleteNotVisitingStore(String storeId) throws ServiceException {
		try {
			// Deletes every row whose store_id equals the given id, one at a time. When no rows
			// match, nothing is deleted and no error is raised. A DaoException partway through
			// stops the loop and leaves the later rows in place.
			List<NotVisitingStore> list = notVisitingStoreDao.findByField("store_id", storeId);
			for( NotVisitingStore notVisitingStore : list ){
				notVisitingStoreDao.delete(notVisitingStore);
			}
		} catch( DaoException e ) {
			e.printStackTrace();
			throw new ServiceException(e);
		}
	}
}
