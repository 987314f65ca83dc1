/*
 * DAO for TrademarkQuestion with Integer keys; all behavior comes from BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.TrademarkQuestion;

public class TrademarkQuestionDao extends BaseDao<TrademarkQuestion, Integer> implements com.fenreren.btlm.dao.TrademarkQuestionDao {
}
