/*
 * Adds to GenericDao a Store list query that takes an int store id to exclude.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Store;

import java.util.List;

public interface StoreDao extends GenericDao<Store, Integer> {

  List<Store> findOtherOpenVisits(int excludedStoreId);

}
