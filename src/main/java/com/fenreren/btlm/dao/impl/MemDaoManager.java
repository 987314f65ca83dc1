/*
 * Guice injects nine caching DAOs by their "mem…" names, and clearMemCaches, the RefreshableTask
 * method, calls clearCache on each of them. Nothing is reloaded here: what clearing means is left
 * to each DAO's own clearCache, and this class keeps no state beyond the injected references.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.ProductCompetitionRelDao;
import com.fenreren.btlm.dao.ProductIndicatorDao;
import com.fenreren.btlm.dao.RefreshableTask;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.TrademarkCompetitionRelDao;
import com.fenreren.btlm.dao.TrademarkExhibitionTypeDao;
import com.fenreren.btlm.dao.TrademarkIndicatorDao;
import com.fenreren.btlm.dao.error.DaoException;

/**
 * Holds the in-memory caching DAOs bound under their "mem" names, so that one clearMemCaches clears
 * all of their cached collections.
 */
public class MemDaoManager implements RefreshableTask {
    @Inject
    @Named("memProductCompetitionRelDao")
    private ProductCompetitionRelDao productCompetitionRelDao;
    @Inject
    @Named("memProductIndicatorDao")
    private ProductIndicatorDao productIndicatorDao;
    @Inject
    @Named("memStoreDao")
    private StoreDao storeDao;
    @Inject
    @Named("memStoreTrademarkCategoryDao")
    private StoreTrademarkCategoryDao storeTrademarkCategoryDao;
    @Inject
    @Named("memStoreTrademarkCategoryProductDao")
    private StoreTrademarkCategoryProductDao storeTrademarkCategoryProductDao;
    @Inject
    @Named("memStoreTrademarkDao")
    private StoreTrademarkDao storeTrademarkDao;
    @Inject
    @Named("memTrademarkCompetitionRelDao")
    private TrademarkCompetitionRelDao trademarkCompetitionRelDao;
    @Inject
    @Named("memTrademarkExhibitionTypeDao")
    private TrademarkExhibitionTypeDao trademarkExhibitionTypeDao;
    @Inject
    @Named("memTrademarkIndicatorDao")
    private TrademarkIndicatorDao trademarkIndicatorDao;

    /**
     * Takes no arguments and returns nothing, so a caller learns of a failure only through the
     * unchecked IllegalStateException thrown below.
     */
    @Override
    public void clearMemCaches() {
        // Logged once before any cache is touched, so the log records the attempt even when the
        // first clearCache fails.
        Logger.logInfo("com.fenreren.btlm.dao.imp.MemDaoManagerImpl", "reset - Clearing mem dao cached collections.");

        // The caches are cleared one after another. The first DaoException stops the rest.
        // It is wrapped in IllegalStateException because clearMemCaches declares no checked
        // exception.
        try {
            productCompetitionRelDao.clearCache();
            productIndicatorDao.clearCache();
            storeDao.clearCache();
            storeTrademarkCategoryDao.clearCache();
            storeTrademarkCategoryProductDao.clearCache();
            storeTrademarkDao.clearCache();
            trademarkCompetitionRelDao.clearCache();
            trademarkExhibitionTypeDao.clearCache();
            trademarkIndicatorDao.clearCache();
        } catch (DaoException ex) {
            // The DaoException is both logged and kept as the cause of the rethrown exception, so
            // its stack trace still shows which clearCache call failed.
            Logger.logError("com.fenreren.btlm.dao.imp.MemDaoManagerImpl", "reset", ex);
            throw new IllegalStateException("Error clearing mem dao cache", ex);
        }
    }
}
