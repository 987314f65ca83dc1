/*
 * Returns every stored reason for not visiting a store through the DAO's findAll. Any exception
 * from the DAO, checked or runtime, is wrapped in ServiceException, so callers only have to handle
 * that one type.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.NotVisitingStoreReasonDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.service.NotVisitingStoreReasonService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class NotVisitingStoreReasonServiceImpl implements NotVisitingStoreReasonService{
	
	@Inject
	private NotVisitingStoreReasonDao notVisitingStoreReasonDao;

	@Override
	public List<NotVisitingStoreReason> getNotVisitingStoreReasons() throws ServiceException {
		try {
			return notVisitingStoreReasonDao.findAll();
		} catch( Exception e ) {
			throw new ServiceException(e);
		}
	}

}
