/*
 * Data access for CheckIn rows with Integer keys; every operation comes from BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.CheckIn;

public class CheckInDao extends BaseDao<CheckIn, Integer> implements com.fenreren.btlm.dao.CheckInDao {

}
