/*
 * DAO for StoreTrademarkPhoto rows keyed by Integer, with no members beyond BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.StoreTrademarkPhoto;

public class StoreTrademarkPhotoDao
		extends BaseDao<StoreTrademarkPhoto, Integer>
		implements com.fenreren.btlm.dao.StoreTrademarkPhotoDao {

	
}
