/*
 * Declares data access for TrademarkIndicator entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.TrademarkIndicator;

public interface TrademarkIndicatorDao extends GenericDao<TrademarkIndicator, Integer> {

}
