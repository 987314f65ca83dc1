/*
 * DAO for TrademarkPhotoType with Integer keys; all behavior comes from BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.TrademarkPhotoType;

public class TrademarkPhotoTypeDao extends BaseDao<TrademarkPhotoType, Integer> implements com.fenreren.btlm.dao.TrademarkPhotoTypeDao {
}
