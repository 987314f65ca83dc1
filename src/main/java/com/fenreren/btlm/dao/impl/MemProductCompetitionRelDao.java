/*
 * Hands the injected ProductCompetitionRelDao to CachedDao as its delegate, so product competition
 * relations are read through the base class's cache, and no query of its own is added.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.ProductCompetitionRelDao;
import com.fenreren.btlm.model.ProductCompetitionRel;

public class MemProductCompetitionRelDao extends CachedDao<ProductCompetitionRel, Integer> implements ProductCompetitionRelDao {
    @Inject
    private ProductCompetitionRelDao dao;

    @Override
    protected GenericDao<ProductCompetitionRel, Integer> getDelegate() {
        return dao;
    }
}
