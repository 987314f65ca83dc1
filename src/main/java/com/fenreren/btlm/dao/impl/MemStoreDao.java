/*
 * Puts CachedDao in front of the injected StoreDao. findAll answers from the cache, while
 * findOtherOpenVisits always goes straight to the delegate, so its result never comes from the
 * cache.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.model.Store;

import java.util.List;

public class MemStoreDao extends CachedDao<Store, Integer> implements StoreDao {
    @Inject
    private StoreDao dao;

    @Override
    protected GenericDao<Store, Integer> getDelegate() {
        return dao;
    }

    @Override
    public List<Store> findAll() {
        // Served by CachedDao's getCache instead of a delegate query.
        return getCache();
    }

    @Override
    public List<Store> findOtherOpenVisits(int excludedStoreId) {
        return dao.findOtherOpenVisits(excludedStoreId);
    }
}
