/*
 * Hands the injected ProductIndicatorDao to CachedDao as its delegate, so product indicators go
 * through the base class's cache, and no query of its own is added.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.ProductIndicatorDao;
import com.fenreren.btlm.model.ProductIndicator;

public class MemProductIndicatorDao extends CachedDao<ProductIndicator, Integer> implements ProductIndicatorDao {
    @Inject
    private ProductIndicatorDao dao;

    @Override
    protected GenericDao<ProductIndicator, Integer> getDelegate() {
        return dao;
    }

}
