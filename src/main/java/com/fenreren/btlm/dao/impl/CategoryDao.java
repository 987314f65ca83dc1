/*
 * Inserts a Category and then each of its extra properties, pointing every property back at the
 * new category before its own insert. The row count from the parent insert goes through
 * checkSingleRowUpdated before any child is written. A SQLException becomes a DaoException, and
 * @SneakyThrows lets other checked exceptions pass without being declared.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.CategoryExtraPropertyDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.CategoryExtraProperty;

import java.sql.SQLException;

import lombok.SneakyThrows;

public class CategoryDao extends BaseDao<Category, Integer> implements com.fenreren.btlm.dao.CategoryDao {

	@Inject
	private CategoryExtraPropertyDao categoryExtraPropertyDao;
	
	@Override
	@SneakyThrows
	public Category create( Category category ) {
		try {
			checkSingleRowUpdated( getDao().create( category ) );
			
			if( category.getCategoryExtraPropertyList() != null ) {
				for( CategoryExtraProperty extraProperty : category.getCategoryExtraPropertyList()) {
					// The back reference must be set before the child insert so that the
					// property's category_id column holds the id of the category just created.
					extraProperty.setCategoryId( category );
					this.categoryExtraPropertyDao.create( extraProperty );
				}
			}
			
			return category;
			
		} catch( SQLException e ) {
			throw new DaoException( e );
		} finally {
			// This runs on success and on failure, so the connection source is closed either way.
			closeConnectionSource();
		}
	}
	
}
