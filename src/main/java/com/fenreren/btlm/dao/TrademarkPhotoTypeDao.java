/*
 * Declares data access for TrademarkPhotoType entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.TrademarkPhotoType;

public interface TrademarkPhotoTypeDao extends GenericDao<TrademarkPhotoType, Integer> {

}
