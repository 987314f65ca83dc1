package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.CategoryExtraProperty;

import java.sql.SQLException;

public class CategoryExtraPropertyDao extends BaseDao<CategoryExtraProperty, Integer> implements com.fenreren.btlm.dao.CategoryExtraPropertyDao {
	
	/**
	 * Updates the row that matches both key and category_id, or adds one when none matches.
	 */
	@Override
	public void updateExtraPropertyValue( String key , String categoryId, String value ) throws DaoException {
		UpdateBuilder<CategoryExtraProperty, Integer> ub = getDao().updateBuilder();
		try {
			ub.updateColumnValue( "value" , value);
			Where<CategoryExtraProperty, Integer> where = ub.where();
			where.eq("key", key );
			where.eq("category_id" , categoryId);
			where.and( 2 );
			if (ub.update() == 0) {
				getDao().executeRaw("INSERT INTO CATEGORY_EXTRA_PROPERTY (key, value, category_id) VALUES (?, ?, ?)", key, value, categoryId);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DaoException();
		}
	}
	
}
