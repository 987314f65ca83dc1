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
	public ArrayList<TrackLocation> getLocationsSince(long timestamp) throws ServiceException {
		try {
			// Which locations count as since the timestamp is decided by findByTimestamp; the list
			// is returned as the DAO gives it.
			return trackLocationDao.findByTimestamp(timestamp);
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
	public void saveLocations(ArrayList<TrackLocation> trackLocations) throws ServiceException {
		// A null list is ignored without error. Otherwise the whole list goes to the DAO in one
		// saveAll call.
		if (trackLocations != null) {
			try {
				trackLocationDao.saveAll(trackLocations);
			} catch (Exception e) {
				throw new ServiceException(e);
			}
		}
	}
}
