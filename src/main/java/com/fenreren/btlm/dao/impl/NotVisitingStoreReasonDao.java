package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.NotVisitingStoreReason;

/**
 * {@link NotVisitingStoreReason} DAO implementation
 */
public class NotVisitingStoreReasonDao extends BaseDao<NotVisitingStoreReason, Integer>
		implements com.fenreren.btlm.dao.NotVisitingStoreReasonDao {

}
