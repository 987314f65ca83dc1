/*
 * Queries Notification rows whose date_time falls in an inclusive range, newest first, through the
 * ORMLite dao.
 */
package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Notification;

import java.sql.SQLException;
import java.util.List;

/**
 * Notification DAO implementation.
 */
public class NotificationDao
		extends BaseDao<Notification, Integer>
		implements com.fenreren.btlm.dao.NotificationDao {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Notification> findByTimeRange(long initialTime, long finalTime) throws DaoException {
		try {
			QueryBuilder<Notification, Integer> qb = getDao().queryBuilder();
			// ge and le keep both ends, so the range 100 to 200 includes rows at 100 and at 200;
			// if initialTime exceeds finalTime, nothing matches.
			Where<Notification, Integer> where = qb.where();
			where.ge("date_time", initialTime)
				.and()
				.le("date_time", finalTime);
			// false means descending order, so the latest date_time comes first.
			qb.orderBy("date_time", false);
			PreparedQuery<Notification> preparedQuery = qb.prepare();
			return getDao().query(preparedQuery);
		} catch (SQLException e) {
			throw new DaoException(e);
		}
	}
}
