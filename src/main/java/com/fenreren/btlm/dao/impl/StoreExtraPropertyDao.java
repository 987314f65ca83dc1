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
			// Joins the two preceding eq clauses with AND, so key and store must both match.
			whereClause.and(2);
			// A key that the owner does not have yet is added as a new row.
			if (updateBuilder.update() == 0) {
				getDao().executeRaw("INSERT INTO STORE_EXTRA_PROPERTY (key, value, store_id) VALUES (?, ?, ?)", key, value, store_exhibition_id);
			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new DaoException();
		}
	}
}
