package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.ProductExtraProperty;

import java.sql.SQLException;

public class ProductExtraPropertyDao extends BaseDao<ProductExtraProperty, Integer>
		implements com.fenreren.btlm.dao.ProductExtraPropertyDao {

	@Override
	public void updateExtraPropertyValue(String key, String product_id, String value) throws DaoException {
		UpdateBuilder<ProductExtraProperty, Integer> updateBuilder = getDao().updateBuilder();

		try {
			updateBuilder.updateColumnValue("value", value);
			Where<ProductExtraProperty, Integer> whereClause = updateBuilder.where();
			whereClause.eq("key", key);
			whereClause.eq("product_id", product_id);
			// Joins the two preceding eq clauses with AND, so both key and product must match.
			whereClause.and(2);
			// A key that the owner does not have yet is added as a new row.
			if (updateBuilder.update() == 0) {
				getDao().executeRaw("INSERT INTO PRODUCT_EXTRA_PROPERTY (key, value, product_id) VALUES (?, ?, ?)", key, value, product_id);
			}

		} catch (SQLException e) {
			e.printStackTrace();
			throw new DaoException();
		}
	}
}
