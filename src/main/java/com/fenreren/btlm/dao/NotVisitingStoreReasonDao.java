/*
 * Declares data access for NotVisitingStoreReason entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.NotVisitingStoreReason;

public interface NotVisitingStoreReasonDao extends GenericDao<NotVisitingStoreReason, Integer> {

}
