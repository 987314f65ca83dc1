/*
 * Hands the injected TrademarkIndicatorDao to CachedDao as its delegate, so trademark indicators
 * go through the base class's cache, and no query of its own is added.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.TrademarkIndicatorDao;
import com.fenreren.btlm.model.TrademarkIndicator;

public class MemTrademarkIndicatorDao extends CachedDao<TrademarkIndicator, Integer> implements TrademarkIndicatorDao {
    @Inject
    private TrademarkIndicatorDao dao;

    @Override
    protected GenericDao<TrademarkIndicator, Integer> getDelegate() {
        return dao;
    }

}
