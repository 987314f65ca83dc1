/*
 * DAO for TrademarkCompetitionRel rows keyed by Integer, with no members beyond BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.TrademarkCompetitionRel;

public class TrademarkCompetitionRelDao extends BaseDao<TrademarkCompetitionRel, Integer>
		implements com.fenreren.btlm.dao.TrademarkCompetitionRelDao {

	
}
