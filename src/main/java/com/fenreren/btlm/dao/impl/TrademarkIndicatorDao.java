/*
 * DAO for TrademarkIndicator with Integer keys; all behavior comes from BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.TrademarkIndicator;

public class TrademarkIndicatorDao extends BaseDao<TrademarkIndicator, Integer> implements com.fenreren.btlm.dao.TrademarkIndicatorDao {
}
