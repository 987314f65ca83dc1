package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.ActivationStoreDao;
import com.fenreren.btlm.dao.CategoryExtraPropertyDao;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.ProductExtraPropertyDao;
import com.fenreren.btlm.dao.StoreExtraPropertyDao;
import com.fenreren.btlm.dao.TrademarkExtraPropertyDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationChoice;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.ActivationStore;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.CategoryExtraProperty;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductExtraProperty;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkExtraProperty;
import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.model.enu.WorkPlanSectionEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.fenreren.btlm.model.enu.WorkPlanSectionEnum.*;

/**
 * Applies the work plan of a stores changes response to the local DAOs.
 */
public class WorkPlanBulkUpdate implements Callable {
    /**
     * Keyed by entity class. Every class used below needs an entry, or getDao throws
     * IllegalArgumentException when that class is first looked up.
     */
    Map<Class, GenericDao> daos;
    StoresChangesResponse changes;

    /**
     * Lets the bulk update run wherever a Callable is accepted. The result is always null.
     */
    public Object call() throws DaoException {
        return execute();
    }

    public WorkPlanBulkUpdate(StoresChangesResponse changes, Map<Class, GenericDao> daos) {
        this.changes = changes;
        this.daos = daos;
    }

    private Map<Class, GenericDao> getDaos() {
        return daos;
    }

    /**
     * @param entityClass
     * @return The DAO for the specified class.
     */
    private GenericDao getDao(Class entityClass) {
        // The lookup runs once per element, so a section with an empty list never checks that its
        // DAO exists.
        GenericDao dao = getDaos().get(entityClass);

        if (dao == null) {
            throw new IllegalArgumentException("No DAO found for: " + entityClass);
        }
        return dao;
    }

    /**
     * Switches auto-commit off on every registered DAO. Only enableCaching turns it back on.
     */
    private void disableCaching() {
        for (Class entityClass : getDaos().keySet()) {
            getDaos().get(entityClass).setAutoCommit(false);
        }
    }

    private void enableCaching() {
        for (Class entityClass : getDaos().keySet()) {
            getDaos().get(entityClass).setAutoCommit(true);
        }
    }

    /**
     * A section missing from the work plan yields a null list, and the loop in updateAll then
     * throws NullPointerException.
     */
    private void processSection(WorkPlanSectionEnum section, Class daoClass, Map<WorkPlanSectionEnum, List<?>> workPlan) throws DaoException {
        List list = workPlan.get(section);

        updateAll(daoClass, list);
    }

    private void updateAll(Class c, List<?> list) throws DaoException {
        for (Object o : list) {
            getDao(c).createOrUpdate(o);
        }

    }

    /**
     * Each object goes to create on its own. Nothing here checks for duplicates.
     */
    private void createAll(Class c, List<?> list) throws DaoException {
        for (Object o : list) {
            getDao(c).create(o);
        }
    }

    /**
     * Order matters. Stores, trademarks, categories and products come before the relation rows
     * that reference them, and indicators and activations come before their children. Store
     * product indicators and activation stores are derived only after the sections they read. The
     * extra-property sync runs last and needs the STORES, PRODUCTS, CATEGORIES and TRADEMARKS
     * lists to be non-null.
     */
    public Void execute() throws DaoException {
        try {
            disableCaching();
            Map<WorkPlanSectionEnum, List<?>> workPlan = changes.getWorkPlan();

            processSection(STORES, Store.class, workPlan);
            processSection(TRADEMARKS, Trademark.class, workPlan);
            processSection(CATEGORIES, Category.class, workPlan);
            processSection(PRODUCTS, Product.class, workPlan);

            processSection(STORE_TRADEMARKS, StoreTrademark.class, workPlan);
            processSection(STORE_TRADEMARK_CATEGORIES, StoreTrademarkCategory.class, workPlan);
            processSection(STORE_TRADEMARK_CATEGORY_PRODUCTS, StoreTrademarkCategoryProduct.class, workPlan);
            processSection(INDICATORS, Indicator.class, workPlan);
            processSection(PRODUCT_INDICATORS, ProductIndicator.class, workPlan);
            processSection(ACTIVATIONS, Activation.class, workPlan);
            processSection(ACTIVATION_QUESTIONS, ActivationQuestion.class, workPlan);
            processSection(ACTIVATION_CHOICES, com.fenreren.btlm.model.ActivationChoice.class, workPlan);

            createStoreProductIndicators(workPlan);

            createActivationStores(workPlan);

            syncStoreExtraProperties((List<Store>) workPlan.get(STORES));
            syncProductExtraProperties((List<Product>) workPlan.get(PRODUCTS));
            syncCategoryExtraProperties((List<Category>) workPlan.get(CATEGORIES));
            syncTrademarkExtraProperties((List<Trademark>) workPlan.get(TRADEMARKS));

        } catch (DaoException ex) {
            Logger.logError("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions", "call", ex);
            throw ex;
        } catch (Exception ex) {
            Logger.logError("com.fenreren.btlm.dao.impl.WorkPlanBulkUpdateActions", "call", ex);
            throw ex;
        } finally {
            // Auto-commit is restored whether the steps succeeded or failed.
            enableCaching();
        }

        return null;
    }

    /**
     * Creates the store relations of each product indicator.
     */
    private void createStoreProductIndicators(Map<WorkPlanSectionEnum, List<?>> workPlan) throws DaoException {
        // Builds one row per store of each product indicator. For example, indicators with 3 and 0
        // stores give 3 rows. A null or empty PRODUCT_INDICATORS section creates nothing.
        List list = workPlan.get(PRODUCT_INDICATORS);
        List<StoreProductIndicator> spiList;

        if (list == null || list.isEmpty()) {
            return;
        }

        spiList = new ArrayList<StoreProductIndicator>();

        for (ProductIndicator pi : (List<ProductIndicator>) list) {
            if (pi.getStores() == null || pi.getStores().isEmpty()) {
                continue;
            }

            // Obtener las tiendas
            for (Store store : pi.getStores()) {
                StoreProductIndicator spi = new StoreProductIndicator(store, pi.getIndicatorId(), pi.getProductId());
                spiList.add(spi);
            }
        }

        // createAll is skipped when every indicator had no stores.
        if (!spiList.isEmpty()) {
            createAll(StoreProductIndicator.class, spiList);
        }
    }

    /**
     * Creates the many-to-many relationship between the activation and stores.
     */
    private void createActivationStores(Map<WorkPlanSectionEnum, List<?>> workPlan) throws DaoException {
        // A link is queued only when findFirstByFields finds no stored row for that store and
        // activation pair. Running the same plan again therefore adds no stored duplicates.
        List list = workPlan.get(ACTIVATIONS);
        List<ActivationStore> asList;

        if (list == null || list.isEmpty()) {
            return;
        }

        asList = new ArrayList<ActivationStore>();

        for (Activation activation : (List<Activation>) list) {
            List<Store> storeList = (List<Store>) activation.getStores();

            if (storeList == null || storeList.isEmpty()) {
                continue;
            }

            for (Store store : storeList) {
                Map<String, Object> qp = new HashMap<String, Object>();
                qp.put("store_id", store.getId());
                qp.put("activation_id", activation.getId());

                ActivationStoreDao asDao = (ActivationStoreDao) getDao(ActivationStore.class);
                ActivationStore as = asDao.findFirstByFields(qp);

                if (as == null) {
                    as = new ActivationStore(store, activation);
                    asList.add(as);
                }
            }
        }

        if (!asList.isEmpty()) {
            createAll(ActivationStore.class, asList);
        }
    }

    /**
     * Each incoming property is first pointed at its owning store. The incoming properties are
     * created together when the store has no stored extra properties yet; otherwise each value is
     * updated, or added when the store lacks its key.
     */
    private void syncStoreExtraProperties(List<Store> list) throws DaoException {
        for (Store store : list) {
            List<StoreExtraProperty> propList = new ArrayList<StoreExtraProperty>();
            // addAll throws NullPointerException if the store's property list is null. The copy
            // holds the same objects, so setStoreId still changes them.
            propList.addAll(store.getStoreExtraPropertyList());

            for (StoreExtraProperty sep : propList) {
                sep.setStoreId(store);
            }

            List<StoreExtraProperty> existingPropList = getDao(StoreExtraProperty.class).findByField("store_id", store.getId());

            if (existingPropList.isEmpty()) {
                createAll(StoreExtraProperty.class, propList);
                continue;
            }

            for (StoreExtraProperty sep : propList) {
                StoreExtraPropertyDao dao = (StoreExtraPropertyDao) getDao(StoreExtraProperty
                        .class);
                dao.updateExtraPropertyValue(sep.getKey(), String.valueOf(sep.getStoreId().getId()), sep.getValue());
            }
        }
    }

    /**
     * Same rules as syncStoreExtraProperties, keyed by product_id.
     */
    private void syncProductExtraProperties(List<Product> list) throws DaoException {
        for (Product product : list) {
            List<ProductExtraProperty> propList = new ArrayList<ProductExtraProperty>();
            propList.addAll(product.getProductExtraPropertyList());

            for (ProductExtraProperty pep : propList) {
                pep.setProductId(product);
            }

            List<ProductExtraProperty> existingPropList = getDao(ProductExtraProperty.class).findByField("product_id", product.getId
                    ());

            if (existingPropList.isEmpty()) {
                createAll(ProductExtraProperty.class, propList);
                continue;
            }

            for (ProductExtraProperty sep : propList) {
                ProductExtraPropertyDao dao = (ProductExtraPropertyDao) getDao(ProductExtraProperty
                        .class);
                dao.updateExtraPropertyValue(sep.getKey(), String.valueOf(sep.getProductId().getId()), sep.getValue());
            }
        }
    }

    /**
     * Same rules as syncStoreExtraProperties, keyed by category_id.
     */
    private void syncCategoryExtraProperties(List<Category> list) throws DaoException {
        for (Category category : list) {
            List<CategoryExtraProperty> propList = new ArrayList<CategoryExtraProperty>();
            propList.addAll(category.getCategoryExtraPropertyList());

            for (CategoryExtraProperty cep : propList) {
                cep.setCategoryId(category);
            }

            List<CategoryExtraProperty> existingPropList = getDao(CategoryExtraProperty.class).findByField("category_id", category.getId
                    ());

            if (existingPropList.isEmpty()) {
                createAll(CategoryExtraProperty.class, propList);
                continue;
            }

            for (CategoryExtraProperty sep : propList) {
                CategoryExtraPropertyDao dao = (CategoryExtraPropertyDao) getDao(CategoryExtraProperty
                        .class);
                dao.updateExtraPropertyValue(sep.getKey(), String.valueOf(sep.getCategoryId().getId()), sep.getValue());
            }
        }
    }

    /**
     * Same rules as syncStoreExtraProperties, keyed by trademark_id.
     */
    private void syncTrademarkExtraProperties(List<Trademark> list) throws DaoException {
        for (Trademark trademark : list) {
            List<TrademarkExtraProperty> propList = new ArrayList<TrademarkExtraProperty>();
            propList.addAll(trademark.getTrademarkExtraPropertyList());

            for (TrademarkExtraProperty tep : propList) {
                tep.setTrademarkId(trademark);
            }

            List<TrademarkExtraProperty> existingPropList = getDao(TrademarkExtraProperty.class).findByField("trademark_id", trademark
                    .getId());

            if (existingPropList.isEmpty()) {
                createAll(TrademarkExtraProperty.class, propList);
                continue;
            }

            for (TrademarkExtraProperty sep : propList) {
                TrademarkExtraPropertyDao dao = (TrademarkExtraPropertyDao) getDao(TrademarkExtraProperty
                        .class);
                dao.updateExtraPropertyValue(sep.getKey(), String.valueOf(sep.getTrademarkId().getId()), sep.getValue());
            }
        }
    }

}
