/*
 * Hands the injected TrademarkCompetitionRelDao to CachedDao as its delegate, so trademark
 * competition relations go through the base class's cache, and no query of its own is added.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.TrademarkCompetitionRelDao;
import com.fenreren.btlm.model.TrademarkCompetitionRel;

public class MemTrademarkCompetitionRelDao extends CachedDao<TrademarkCompetitionRel, Integer> implements TrademarkCompetitionRelDao {
    @Inject
    private TrademarkCompetitionRelDao dao;

    @Override
    protected GenericDao<TrademarkCompetitionRel, Integer> getDelegate() {
        return dao;
    }
}
