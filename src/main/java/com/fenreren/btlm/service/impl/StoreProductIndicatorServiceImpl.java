package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.StoreProductIndicatorDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.service.StoreProductIndicatorService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreProductIndicatorServiceImpl implements StoreProductIndicatorService {

    @Inject
    private StoreProductIndicatorDao storeProductIndicatorDao;

    @Override
    public Collection<StoreProductIndicator> getStoreProductIndicators(Store store,
                                                                       Product product) throws ServiceException {
        // Indicators must match both the store and the product.
        Map<String, Object> mapData = new HashMap<String, Object>();
        mapData.put("store_id", store.getId());
        mapData.put("product_id", product.getId());
        List<StoreProductIndicator> indicators = null;
        try {
            indicators = storeProductIndicatorDao.findByFields(mapData);
            // Sorts by indicator ID. An entry whose indicator is null compares equal to every
            // other entry.
            Collections.sort(indicators, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    return compareIndicators((StoreProductIndicator) a, (StoreProductIndicator) b);
                }

                public int compareIndicators(StoreProductIndicator a, StoreProductIndicator b) {
                    if (a.getIndicatorId() != null && b.getIndicatorId() != null) {
                        return a.getIndicatorId().getId().compareTo(b.getIndicatorId().getId());
                    }
                    return 0;
                }
            });
        } catch (DaoException e) {
            e.printStackTrace();
            throw new ServiceException(e);
        }
        return orderSupplyIndicatorsFirst(indicators);
    }

    @Override
    public void removeIndicators(String storeId) throws ServiceException {
        try {
            Collection<StoreProductIndicator> indicators = storeProductIndicatorDao.findByField(
                "store_id", storeId);
            for (StoreProductIndicator indicator : indicators) {
                storeProductIndicatorDao.delete(indicator);
            }
        } catch (DaoException e) {
            e.printStackTrace();
            // The DAO failure is not attached as the cause.
            throw new ServiceException();
        }
    }

    // Keeps the original order, but moves supply indicators behind all others
    private List<StoreProductIndicator> orderSupplyIndicatorsFirst(
                                                                   Collection<StoreProductIndicator> indicators) {
        List<StoreProductIndicator> supplyIndicators = new ArrayList<>();
        List<StoreProductIndicator> orderedList = new ArrayList<>();
        // A stable split: both groups keep their relative order, e.g. [S1, A, S2, B] becomes [A,
        // B, S1, S2].
        for (StoreProductIndicator i : indicators) {
            // Every entry must have a non-null indicator here; there is no null check as in the
            // comparator.
            if (i.getIndicatorId().isSupplyIndicator())
                supplyIndicators.add(i);
            else
                orderedList.add(i);
        }
        orderedList.addAll(supplyIndicators);
        return orderedList;
    }

}
