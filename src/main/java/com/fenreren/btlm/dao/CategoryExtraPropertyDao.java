/*
 * Declares data access for CategoryExtraProperty entities keyed by Integer.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.CategoryExtraProperty;
import com.fenreren.btlm.dao.error.DaoException;

public interface CategoryExtraPropertyDao extends GenericDao<CategoryExtraProperty, Integer> {

  /**
   * Takes the owner global id, property name and new value as strings rather than an entity, and
   * may throw DaoException.
   */
  void updateExtraPropertyValue(String ownerGlobalId, String propertyName, String propertyValue) throws DaoException;
}
