package com.fenreren.btlm.service;

import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Collection;

public interface StoreProductIndicatorService {
	Collection<StoreProductIndicator > getStoreProductIndicators(Store store, Product product) throws ServiceException;
	
	void removeIndicators(String storeCode) throws ServiceException;
}
