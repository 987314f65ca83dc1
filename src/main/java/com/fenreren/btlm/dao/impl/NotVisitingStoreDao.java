package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.NotVisitingStore;

/**
 * {@link NotVisitingStore} DAO implementation
 */
public class NotVisitingStoreDao extends BaseDao<NotVisitingStore, Integer>
		implements com.fenreren.btlm.dao.NotVisitingStoreDao {

}
