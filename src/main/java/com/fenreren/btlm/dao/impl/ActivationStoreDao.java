/*
 * Binds ActivationStore entities with Integer keys to BaseDao's shared persistence operations.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.ActivationStore;

public class ActivationStoreDao extends BaseDao<ActivationStore, Integer> implements
		com.fenreren.btlm.dao.ActivationStoreDao {

}
