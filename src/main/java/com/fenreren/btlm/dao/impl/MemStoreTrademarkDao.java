/*
 * Puts CachedDao in front of the injected StoreTrademarkDao, which getDelegate hands to the base
 * class for the calls it forwards.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.Trademark;

public class MemStoreTrademarkDao extends CachedDao<StoreTrademark, Integer> implements StoreTrademarkDao {
    @Inject
    private StoreTrademarkDao dao;

    /**
     * Returns the injected field unchanged; it stays null until Guice has injected this object, so
     * the base class may only reach the delegate after construction.
     */
    @Override
    protected GenericDao<StoreTrademark, Integer> getDelegate() {
        return dao;
    }

    @Override
    public StoreTrademark findByStoreAndTrademark(Store store, Trademark trademark) {
        return null;
    }

    @Override
    public int findMaxId() {
        return 0;
    }
}
