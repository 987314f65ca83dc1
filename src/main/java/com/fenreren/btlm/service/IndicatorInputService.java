/*
 * Declares access to indicator inputs: count them for a store trademark category product, fetch by
 * indicator and input ids (optionally scoped to a store), save one or a list, and find by product
 * and indicator ids. Only deleteIndicatorInput declares no checked exception.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface IndicatorInputService {
    long countIndicatorInputs(StoreTrademarkCategoryProduct storeTrademarkCategoryProduct) throws ServiceException;
    IndicatorInput getIndicatorInput(int indicatorId, int indicatorInputId) throws ServiceException;
    IndicatorInput getIndicatorInputByStore(int storeId, int indicatorId, int indicatorInputId) throws ServiceException;
    void saveIndicatorInput(IndicatorInput IndicatorInput) throws ServiceException;
    void saveIndicatorInputs(List<IndicatorInput> IndicatorInputList) throws ServiceException;
    IndicatorInput findIndicatorInput(int storeTrademarkCategoryProductId, int productIndicatorId) throws ServiceException;
    void deleteIndicatorInput(IndicatorInput indicatorInput);
}
