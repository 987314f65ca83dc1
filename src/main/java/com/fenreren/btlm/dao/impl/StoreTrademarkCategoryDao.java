/*
 * Looks up StoreTrademarkCategory rows in two ways: one row by store trademark and category, and
 * the highest id in the table. Both methods print the stack trace of an SQLException and wrap it
 * in a checked DaoException.
 */
package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;

import java.sql.SQLException;
import java.util.List;

public class StoreTrademarkCategoryDao
		extends BaseDao<StoreTrademarkCategory, Integer>
		implements com.fenreren.btlm.dao.StoreTrademarkCategoryDao {

	@Override
	public StoreTrademarkCategory findByStoreTrademarkAndCategory(StoreTrademark storeTrademark, Category category) throws DaoException {

		QueryBuilder<StoreTrademarkCategory, Integer> query = dao.queryBuilder();

		try {
			// Matches on both ids; category and storeTrademark must be non-null, since their ids
			// are read here.
			query.where().eq("category_id", category.getId()).and().eq("store_trademark_id", storeTrademark.getId());
			PreparedQuery<StoreTrademarkCategory> build = query.prepare();
			List<StoreTrademarkCategory> storeTradeMarkCategoryList = dao.query(build);
			// When several rows match, the first one the query returns wins; when none match, the
			// result is null.
			return (storeTradeMarkCategoryList != null && !storeTradeMarkCategoryList.isEmpty()) ? storeTradeMarkCategoryList.get(0) : null;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DaoException(e);
		}
	}

	@Override
	public int findMaxId() throws DaoException {
		try {

			QueryBuilder<StoreTrademarkCategory, Integer> query = getDao().queryBuilder().selectRaw("max(id)");

			// max(id) always yields exactly one row, and its single column is null when the table
			// is empty.
			String[] eventRawResults = getDao().queryRaw(query.prepareStatementString()).getFirstResult();
			if (eventRawResults[0] == null)
				return 0;

			// For example, ids 3, 7 and 12 give the string "12", parsed to 12; an empty table
			// returns 0 above.
			return Integer.parseInt(eventRawResults[0]);

		} catch (SQLException e) {
			e.printStackTrace();
			throw new DaoException(e);
		}
	}

}
