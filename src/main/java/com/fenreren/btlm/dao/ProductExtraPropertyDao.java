/*
 * Declares data access for ProductExtraProperty entities keyed by Integer.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ProductExtraProperty;
import com.fenreren.btlm.dao.error.DaoException;

public interface ProductExtraPropertyDao extends GenericDao<ProductExtraProperty, Integer> {

  /**
   * Takes the owner global id, property name and new value as strings rather than an entity, and
   * may throw DaoException.
   */
  void updateExtraPropertyValue(String ownerGlobalId, String propertyName, String propertyValue) throws DaoException;
}
