/*
 * DAO for PhotoType rows keyed by Integer, adding nothing to BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.PhotoType;

public class PhotoTypeDao
		extends BaseDao<PhotoType, Integer>
		implements com.fenreren.btlm.dao.PhotoTypeDao {

	
}
