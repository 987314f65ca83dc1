/*
 * Declares data access for ActivationStore entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ActivationStore;

public interface ActivationStoreDao extends GenericDao<ActivationStore, Integer> {

}
