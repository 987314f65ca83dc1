/*
 * Declares data access for TrademarkExhibitionType entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.TrademarkExhibitionType;

public interface TrademarkExhibitionTypeDao extends GenericDao<TrademarkExhibitionType, Integer> {

}
