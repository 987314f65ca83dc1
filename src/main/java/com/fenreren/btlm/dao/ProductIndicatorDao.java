/*
 * Declares data access for ProductIndicator entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ProductIndicator;

public interface ProductIndicatorDao extends GenericDao<ProductIndicator, Integer> {

}
