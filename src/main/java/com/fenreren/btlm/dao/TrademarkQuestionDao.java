/*
 * Declares data access for TrademarkQuestion entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.TrademarkQuestion;

public interface TrademarkQuestionDao extends GenericDao<TrademarkQuestion, Integer> {

}
