/*
 * Declares data access for NotVisitingStore entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.NotVisitingStore;

public interface NotVisitingStoreDao extends GenericDao<NotVisitingStore, Integer> {

}
