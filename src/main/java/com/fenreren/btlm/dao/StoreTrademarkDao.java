/*
 * Adds to GenericDao for StoreTrademark an int-returning findMaxId and a single-result lookup by
 * Store and Trademark, both of which may throw DaoException.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.dao.error.DaoException;

public interface StoreTrademarkDao extends GenericDao<StoreTrademark, Integer> {

  int findMaxId() throws DaoException;

  StoreTrademark findByStoreAndTrademark(Store store, Trademark trademark) throws DaoException;
}
