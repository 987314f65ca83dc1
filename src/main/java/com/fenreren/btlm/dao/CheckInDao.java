/*
 * Declares data access for CheckIn entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.CheckIn;

public interface CheckInDao extends GenericDao<CheckIn, Integer> {

}
