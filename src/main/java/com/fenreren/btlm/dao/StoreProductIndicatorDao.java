/*
 * Declares data access for StoreProductIndicator entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.StoreProductIndicator;

public interface StoreProductIndicatorDao extends GenericDao<StoreProductIndicator, Integer> {

}
