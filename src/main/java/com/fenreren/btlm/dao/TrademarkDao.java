/*
 * Declares data access for Trademark entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Trademark;

public interface TrademarkDao extends GenericDao<Trademark, Integer> {

}
