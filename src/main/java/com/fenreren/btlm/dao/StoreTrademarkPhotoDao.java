/*
 * Declares data access for StoreTrademarkPhoto entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.StoreTrademarkPhoto;

public interface StoreTrademarkPhotoDao extends GenericDao<StoreTrademarkPhoto, Integer> {

}
