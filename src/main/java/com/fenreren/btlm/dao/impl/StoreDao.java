/*
 * Stores a Store with its extra properties and lists the other stores that have an open visit.
 * create inserts the store row, then links each StoreExtraProperty to it and creates it through
 * the injected DAO. findOtherOpenVisits filters the result of findAll in memory.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.j256.ormlite.dao.Dao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StoreDao
		extends BaseDao<Store, Integer>
		implements com.fenreren.btlm.dao.StoreDao {

	@Inject
	private com.fenreren.btlm.dao.StoreExtraPropertyDao storeExtraPropertyDao;

	@Inject
	private com.fenreren.btlm.dao.CheckInDao checkInDao;

	@Inject
	private com.fenreren.btlm.dao.CheckOutDao checkOutDao;

	@Override
	public Store create(final Store store) {
		try {

			try {
				Dao<Store, Integer> dao = getDao();
				int n = dao.create(store);
				// The store row is inserted and its count checked before any extra property is
				// written; closeConnectionSource runs in finally on both paths.
				checkSingleRowUpdated(n);
				if (store.getStoreExtraPropertyList() != null) {
					for (StoreExtraProperty prop : store.getStoreExtraPropertyList()) {
						prop.setStoreId(store);
						storeExtraPropertyDao.create(prop);
					}
				}
			} catch (SQLException e) {
				throw new DaoException(e);
			} finally {
				closeConnectionSource();
			}
			return store;
		} catch (Throwable t) {
			throw throwUnchecked(t);
		}
	}

	@Override
	public List<Store> findOtherOpenVisits(int excludedStoreId) {
		List<Store> openVisits = new ArrayList<Store>();
		for (Store store : findAll()) {
			// An open visit has a check-in and no check-out. For example, stores 1 (in only), 2
			// (in and out) and 3 (in only) with excludedStoreId 3 give [1].
			if (store.getId() != excludedStoreId && store.hasCheckIn() && !store.hasCheckOut()) {
				openVisits.add(store);
			}
		}
		return openVisits;
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws E {
		throw (E) throwable;
	}
}
