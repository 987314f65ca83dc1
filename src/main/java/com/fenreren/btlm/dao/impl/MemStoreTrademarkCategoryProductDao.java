/*
 * Puts CachedDao in front of the injected StoreTrademarkCategoryProductDao, which getDelegate
 * hands to the base class for the calls it forwards.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;

public class MemStoreTrademarkCategoryProductDao extends CachedDao<StoreTrademarkCategoryProduct, Integer> implements
        StoreTrademarkCategoryProductDao {
    @Inject
    private StoreTrademarkCategoryProductDao dao;

    /**
     * Returns the injected field unchanged; it stays null until Guice has finished injecting this
     * object.
     */
    @Override
    protected GenericDao<StoreTrademarkCategoryProduct, Integer> getDelegate() {
        return dao;
    }

    @Override
    public int findMaxId() {
        return 0;
    }

}
