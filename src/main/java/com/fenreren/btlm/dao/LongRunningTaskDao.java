/*
 * Declares data access for LongRunningTask entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.LongRunningTask;

public interface LongRunningTaskDao extends GenericDao<LongRunningTask, Integer> {

}
