/*
 * DAO for ExhibitionType rows keyed by Integer, adding nothing to BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.ExhibitionType;

public class ExhibitionTypeDao
		extends BaseDao<ExhibitionType, Integer>
		implements com.fenreren.btlm.dao.ExhibitionTypeDao {

	
}
