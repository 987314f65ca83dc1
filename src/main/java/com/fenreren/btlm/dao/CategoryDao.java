/*
 * Declares data access for Category entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Category;

public interface CategoryDao extends GenericDao<Category, Integer> {

}
