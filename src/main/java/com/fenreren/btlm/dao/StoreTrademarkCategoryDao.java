/*
 * Adds to GenericDao for StoreTrademarkCategory an int-returning findMaxId and a single-result
 * lookup by a StoreTrademark and a Category, both of which may throw DaoException.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.dao.error.DaoException;

public interface StoreTrademarkCategoryDao extends GenericDao<StoreTrademarkCategory, Integer> {

  int findMaxId() throws DaoException;

  StoreTrademarkCategory findByStoreTrademarkAndCategory(StoreTrademark storeTrademark, Category category) throws DaoException;
}
