/*
 * Reads TrackLocation rows in batches and deletes a given list of them one at a time, returning
 * how many delete calls finished.
 */
package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.stmt.PreparedQuery;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.TrackLocation;

import java.util.ArrayList;

public class TrackLocationDao
		extends BaseDao<TrackLocation, Integer>
		implements com.fenreren.btlm.dao.TrackLocationDao {

	@Override
	public ArrayList<TrackLocation> findFirst(long limit) {
		try {
			try {
				// No ORDER BY is set, so up to limit rows come back in whatever order the database
				// returns them; they are then copied into a new ArrayList.
				PreparedQuery<TrackLocation> query = getDao().queryBuilder().limit(limit).prepare();
				return new ArrayList<TrackLocation>(getDao().query(query));
			} catch (Exception e) {
				// Any exception, not only SQLException, is wrapped in a DaoException and then
				// rethrown unchecked.
				throw new DaoException(e);
			}
		} catch (Throwable t) {
			throw throwUnchecked(t);
		}
	}

	@Override
	public int deleteAll(ArrayList<TrackLocation> trackLocationsSent) {
		int counter = 0;
		for (TrackLocation trackLocation : trackLocationsSent) {
			// Each location is deleted and counted, so without an exception the result equals
			// the list size.
			delete(trackLocation);
			counter++;
		}
		return counter;
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws E {
		throw (E) throwable;
	}
}
