package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.TrademarkExtraProperty;

import java.sql.SQLException;

public class TrademarkExtraPropertyDao extends BaseDao<TrademarkExtraProperty, Integer>
		implements com.fenreren.btlm.dao.TrademarkExtraPropertyDao {

	@Override
	public void updateExtraPropertyValue(String key, String trademark_id, String value) throws DaoException {
		UpdateBuilder<TrademarkExtraProperty, Integer> updateBuilder = getDao().updateBuilder();

		try {
			updateBuilder.updateColumnValue("value", value);
			Where<TrademarkExtraProperty, Integer> whereClause = updateBuilder.where();
			whereClause.eq("key", key);
			whereClause.eq("trademark_id", trademark_id);
			// Joins the two preceding eq clauses with AND, so key and trademark must both match.
			whereClause.and(2);
			// A key that the owner does not have yet is added as a new row.
			if (updateBuilder.update() == 0) {
				getDao().executeRaw("INSERT INTO TRADEMARK_EXTRA_PROPERTY (key, value, trademark_id) VALUES (?, ?, ?)", key, value, trademark_id);
			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new DaoException();
		}
	}
}
