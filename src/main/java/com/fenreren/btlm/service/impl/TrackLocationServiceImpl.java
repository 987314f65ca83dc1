package com.fenreren.btlm.service.impl;

import com.fenreren.btlm.dao.TrackLocationDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.TrackLocation;
import com.fenreren.btlm.service.TrackLocationService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Location persistence. Save and lookup wrap any exception in ServiceException, while counting
 * wraps only DaoException.
 */
public class TrackLocationServiceImpl implements TrackLocationService {

	@Inject
	TrackLocationDao trackLocationDao;

	@Override
	public void saveLocation(TrackLocation location) throws ServiceException {
		try {
			trackLocationDao.create(location);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public ArrayList<TrackLocation> getFirstLocations(long limit) throws ServiceException {
		try {
			// The DAO reads the argument as a row limit; the list is returned as the DAO gives it.
			return trackLocationDao.findFirst(limit);
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public long countLocations() throws ServiceException {
		try {
			return trackLocationDao.countAll();
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public void deleteLocations(ArrayList<TrackLocation> trackLocations) throws ServiceException {
		// A null list is ignored without error. Otherwise the whole list goes to the DAO in one
		// deleteAll call.
		if (trackLocations != null) {
			try {
				trackLocationDao.deleteAll(trackLocations);
			} catch (Exception e) {
				throw new ServiceException(e);
			}
		}
	}
}
