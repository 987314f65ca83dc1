/*
 * Sums input counts while StoreTraversalService walks a store's tree. For each store trademark it
 * adds trademarkCalculator.countByTrademark for that trademark's id, and for each category product
 * it adds productCalculator.countIndicatorInputs. Stores, categories and other entities add
 * nothing. The total is never reset, so one instance should cover one traversal and be read with
 * getTotal afterwards.
 */
package com.fenreren.btlm.service.impl;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.StoreTraversalService;
import com.fenreren.btlm.service.TrademarkIndicatorInputService;
import com.fenreren.btlm.service.model.ServiceException;

public class StoreWeightAccumulator implements StoreTraversalService.StoreVisitor {
	private int total = 0;
	private IndicatorInputService productCalculator;
	private TrademarkIndicatorInputService trademarkCalculator;
	public StoreWeightAccumulator(IndicatorInputService productCalculator, TrademarkIndicatorInputService trademarkCalculator) {
		this.productCalculator = productCalculator;
		this.trademarkCalculator = trademarkCalculator;
	}
	@Override
	public void visit(Object entity) {
		// Empty method
	}

	@Override
	public void visitStore(Store store) {

	}
	@Override
	public void visitStoreTrademark(StoreTrademark storeTrademark) throws ServiceException {
		// The count is narrowed to int before adding, so a value outside int range wraps. A
		// ServiceException from either calculator stops the walk and leaves a partial total.
		int storeTrademarkInputs = (int) trademarkCalculator.countByTrademark(storeTrademark.getId().intValue());
		total += storeTrademarkInputs;
	}
	@Override
	public void visitStoreTrademarkCategory(StoreTrademarkCategory storeTrademarkCategory) {

	}
	@Override
	public void visitStoreTrademarkCategoryProduct(StoreTrademarkCategoryProduct storeTrademarkCategoryProduct) throws ServiceException {
		int storeTrademarkProductInputs = (int) productCalculator.countIndicatorInputs(storeTrademarkCategoryProduct);
		total += storeTrademarkProductInputs;
	}
	public int getTotal() {
		return total;
	}
}
