package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.StoreTraversalService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Collection;

/**
 * Walks the in-memory store tree depth-first: store, trademarks, categories, products. Each node
 * gets the generic visit first, then the typed one.
 */
public class StoreServiceImpl implements StoreTraversalService {

    @Inject
    @Named("memStoreDao")
    private StoreDao storeDao;

    @Inject
    @Named("memStoreTrademarkDao")
    private StoreTrademarkDao storeTrademarkDao;

    @Inject
    @Named("memStoreTrademarkCategoryDao")
    private StoreTrademarkCategoryDao storeTrademarkCategoryDao;

    @Inject
    @Named("memStoreTrademarkCategoryProductDao")
    private StoreTrademarkCategoryProductDao storeTrademarkCategoryProductDao;


    @Override
    public void traverse(StoreVisitor visitor) throws ServiceException {
        try {
            Collection<Store> stores = storeDao.findAll();
            for (Store store : stores) {
                // Stores flagged deleted (1) are skipped together with their whole subtree. Lower
                // levels have no such filter.
                if (store.getDeleted() != 1) {
                    visitor.visit(store);
                    visitor.visitStore(store);
                    // Despite its name, this walks the trademarks of one store.
                    traverseStores(store.getId(), visitor);
                }
            }
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
    }

    @Override
    public void traverseStores(int storeId, StoreVisitor visitor) throws ServiceException {
        try {
            Collection<StoreTrademark> storeTrademarks = storeTrademarkDao
                .findByField("store_id", storeId);
            for (StoreTrademark sTrademark : storeTrademarks) {
                visitor.visit(sTrademark);
                visitor.visitStoreTrademark(sTrademark);
                traverseStoreTrademarkCategories(sTrademark.getId(), visitor);
            }
        } catch (DaoException ex) {
            throw new ServiceException(ex);
        }
    }

    public void traverseStoreTrademarkCategories(int storeTrademarkId, StoreVisitor visitor)
        throws ServiceException {
        try {
            Collection<StoreTrademarkCategory> tmCategories = storeTrademarkCategoryDao
                .findByField("store_trademark_id", storeTrademarkId);
            for (StoreTrademarkCategory tmCategory : tmCategories) {
                visitor.visit(tmCategory);
                visitor.visitStoreTrademarkCategory(tmCategory);
                traverseCategoryProducts(tmCategory.getId(), visitor);
            }
        } catch (DaoException ex) {
            throw new ServiceException(ex);
        }
    }

    public void traverseCategoryProducts(int tmCategoryId, StoreVisitor visitor)
        throws ServiceException {
        try {
            Collection<StoreTrademarkCategoryProduct> tmCategoryProducts = storeTrademarkCategoryProductDao
                .findByField("store_trademark_category_id", tmCategoryId);
            for (StoreTrademarkCategoryProduct tmCategoryProduct : tmCategoryProducts) {
                visitor.visit(tmCategoryProduct);
                visitor.visitStoreTrademarkCategoryProduct(tmCategoryProduct);
            }
        } catch (DaoException ex) {
            throw new ServiceException(ex);
        }
    }

}
