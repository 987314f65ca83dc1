/*
 * Puts CachedDao in front of the injected StoreTrademarkCategoryDao, which getDelegate hands to
 * the base class for the calls it forwards.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;

public class MemStoreTrademarkCategoryDao extends CachedDao<StoreTrademarkCategory, Integer> implements StoreTrademarkCategoryDao {
    @Inject
    private StoreTrademarkCategoryDao dao;

    /**
     * Returns the injected field as it is, so the delegate is null until Guice has injected this
     * object; CachedDao must not call it from its own constructor.
     */
    @Override
    protected GenericDao<StoreTrademarkCategory, Integer> getDelegate() {
        return dao;
    }

    @Override
    public StoreTrademarkCategory findByStoreTrademarkAndCategory(StoreTrademark storeTrademark, Category category) {
        return null;
    }

    @Override
    public int findMaxId() {
        return 0;
    }
}
