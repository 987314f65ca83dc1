/*
 * Queries StoreTrademark rows in two ways: the highest id through a raw max(id) query, and the row
 * linking a store to a trademark. Both methods print the stack trace of an SQLException and wrap
 * it in a DaoException.
 */
package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.Trademark;

import java.sql.SQLException;
import java.util.List;

public class StoreTrademarkDao
		extends BaseDao<StoreTrademark, Integer>
		implements com.fenreren.btlm.dao.StoreTrademarkDao {

	@Override
	public int findMaxId() throws DaoException {
		try {

			QueryBuilder<StoreTrademark, Integer> query = getDao().queryBuilder().selectRaw("max(id)");

			String[] eventRawResults = getDao().queryRaw(query.prepareStatementString()).getFirstResult();
			// max(id) returns one row even for an empty table, and its null column maps to 0; ids
			// 2 and 8 yield "8", parsed to 8.
			if (eventRawResults[0] == null)
				return 0;

			return Integer.parseInt(eventRawResults[0]);

		} catch (SQLException e) {
			e.printStackTrace();
			throw new DaoException(e);
		}
	}

	@Override
	public StoreTrademark findByStoreAndTrademark(Store store, Trademark trademark) throws DaoException {

		QueryBuilder<StoreTrademark, Integer> query = dao.queryBuilder();

		try {
			query.where().eq("store_id", store.getId()).and().eq("trademark_id", trademark.getId());
			PreparedQuery<StoreTrademark> build = query.prepare();
			List<StoreTrademark> storeTradeMarkList = dao.query(build);
			// When several rows match, the first one returned is used; when none match, the result
			// is null.
			return (storeTradeMarkList != null && !storeTradeMarkList.isEmpty()) ? storeTradeMarkList.get(0) : null;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DaoException(e);
		}
	}

	
}
