/*
 * Returns the highest StoreTrademarkCategoryProduct id from a raw max(id) query, or 0 when the
 * table is empty.
 */
package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;

import java.sql.SQLException;

public class StoreTrademarkCategoryProductDao
		extends BaseDao<StoreTrademarkCategoryProduct, Integer>
		implements com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao {

	@Override
	public int findMaxId() throws DaoException {
		try {

			QueryBuilder<StoreTrademarkCategoryProduct, Integer> query = getDao().queryBuilder().selectRaw("max(id)");

			String[] eventRawResults = getDao().queryRaw(query.prepareStatementString()).getFirstResult();
			// max(id) returns one row even with no data, and its null column means an empty table;
			// ids 4 and 9 instead yield "9", parsed to 9.
			if (eventRawResults[0] == null)
				return 0;

			return Integer.parseInt(eventRawResults[0]);

		} catch (SQLException e) {
			e.printStackTrace();
			throw new DaoException(e);
		}
	}
}
