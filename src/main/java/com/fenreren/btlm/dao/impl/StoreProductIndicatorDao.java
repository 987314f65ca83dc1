/*
 * DAO for StoreProductIndicator rows keyed by Integer, with no members beyond BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.StoreProductIndicator;

public class StoreProductIndicatorDao
		extends BaseDao<StoreProductIndicator, Integer>
		implements com.fenreren.btlm.dao.StoreProductIndicatorDao {

	
}
