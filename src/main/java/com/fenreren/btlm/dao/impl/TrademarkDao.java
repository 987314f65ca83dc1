/*
 * Stores a Trademark with its extra properties. create inserts the trademark row, then sets each
 * TrademarkExtraProperty's back reference and creates it through the injected DAO. Failures,
 * including the checked DaoException, leave through throwUnchecked.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.j256.ormlite.dao.Dao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkExtraProperty;

import java.sql.SQLException;

public class TrademarkDao
		extends BaseDao<Trademark, Integer>
		implements com.fenreren.btlm.dao.TrademarkDao {

	@Inject
	private com.fenreren.btlm.dao.TrademarkExtraPropertyDao trademarkExtraPropertyDao;

	@Override
	public Trademark create(final Trademark trademark) {
		try {
			try {
				Dao<Trademark, Integer> dao = getDao();
				int n = dao.create(trademark);
				// The trademark is inserted and its row count checked before any property is
				// written; a null property list skips the loop.
				checkSingleRowUpdated(n);
				if (trademark.getTrademarkExtraPropertyList() != null) {
					for (TrademarkExtraProperty prop : trademark.getTrademarkExtraPropertyList()) {
						prop.setTrademarkId(trademark);
						trademarkExtraPropertyDao.create(prop);
					}
				}
			} catch (SQLException e) {
				throw new DaoException(e);
			} finally {
				// closeConnectionSource runs whether the inserts succeed or throw.
				closeConnectionSource();
			}
			return trademark;
		} catch (Throwable t) {
			throw throwUnchecked(t);
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws E {
		throw (E) throwable;
	}
}
