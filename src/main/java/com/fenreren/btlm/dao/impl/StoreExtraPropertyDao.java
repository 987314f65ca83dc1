/*
 * Updates the value column of StoreExtraProperty rows matching key and store_id.
 */
package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.StoreExtraProperty;

import java.sql.SQLException;

public class StoreExtraPropertyDao extends BaseDao<StoreExtraProperty, Integer>
		implements com.fenreren.btlm.dao.StoreExtraPropertyDao {

	@Override
	public void updateExtraPropertyValue(String key, String store_exhibition_id, String value) throws DaoException {
		UpdateBuilder<StoreExtraProperty, Integer> updateBuilder = getDao().updateBuilder();

		try {
			updateBuilder.updateColumnValue("value", value);
			Where<StoreExtraProperty, Integer> whereClause = updateBuilder.where();
			whereClause.eq("key", key);
			whereClause.eq("store_id", store_exhibition_id);
			// and(2) joins the two preceding eq clauses into key = ? AND store_id = ?, with
			// store_exhibition_id supplying the store_id value. Zero matching rows change nothing.
			whereClause.and(2);
			updateBuilder.update();

		} catch (SQLException e) {
			e.printStackTrace();
			// The stack trace is printed, and a DaoException with no message or cause is thrown.
			throw new DaoException();
		}
	}
}
