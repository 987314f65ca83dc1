/*
 * Declares data access for TrademarkCompetitionRel entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.TrademarkCompetitionRel;

public interface TrademarkCompetitionRelDao extends GenericDao<TrademarkCompetitionRel, Integer> {

}
