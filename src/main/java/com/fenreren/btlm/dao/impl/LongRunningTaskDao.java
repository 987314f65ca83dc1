package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.LongRunningTask;

/**
 * LongRunningTask DAO implementation.
 */
public class LongRunningTaskDao
		extends BaseDao<LongRunningTask, Integer>
		implements com.fenreren.btlm.dao.LongRunningTaskDao {

}
