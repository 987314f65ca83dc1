/*
 * Adds to GenericDao for StoreTrademarkCategoryProduct an int-returning findMaxId that may throw
 * DaoException.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.dao.error.DaoException;

public interface StoreTrademarkCategoryProductDao extends GenericDao<StoreTrademarkCategoryProduct, Integer> {

  int findMaxId() throws DaoException;

}
