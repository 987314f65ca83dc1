/*
 * Declares data access for StoreTrademarkCategoryProductPhoto entities keyed by Integer, adding
 * nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.StoreTrademarkCategoryProductPhoto;

public interface StoreTrademarkCategoryProductPhotoDao extends GenericDao<StoreTrademarkCategoryProductPhoto, Integer> {

}
