/*
 * Hands the injected TrademarkExhibitionTypeDao to CachedDao as its delegate, so trademark
 * exhibition types go through the base class's cache, and no query of its own is added.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.TrademarkExhibitionTypeDao;
import com.fenreren.btlm.model.TrademarkExhibitionType;

public class MemTrademarkExhibitionTypeDao extends CachedDao<TrademarkExhibitionType, Integer> implements TrademarkExhibitionTypeDao {
    @Inject
    private TrademarkExhibitionTypeDao dao;

    @Override
    protected GenericDao<TrademarkExhibitionType, Integer> getDelegate() {
        return dao;
    }
}
