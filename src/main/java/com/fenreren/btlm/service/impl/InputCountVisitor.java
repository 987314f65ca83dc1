/*
 * Sums counts from StatisticsService while a StoreTraversalService walks stores. Each trademark
 * visit adds that trademark's quantity, each product visit adds that product's count, and the
 * other visits add nothing. The total is never reset, so one instance sums across every traversal
 * it is given; read getTotal after the walk.
 */
package com.fenreren.btlm.service.impl;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.StatisticsService;
import com.fenreren.btlm.service.StoreTraversalService;
import com.fenreren.btlm.service.model.ServiceException;

public class InputCountVisitor implements StoreTraversalService.StoreVisitor {
	private long total = 0;
	private StatisticsService productCounterService;
	
	public InputCountVisitor(StatisticsService productCounterService) {
		this.productCounterService = productCounterService;
	}
	
	@Override
	public void visit(Object objectVisite) {
	}
	
	@Override
	public void visitStore(Store goToStore) {
	}
	
	@Override
	public void visitStoreTrademarkCategory(StoreTrademarkCategory goToStoreTrademarkCategory) {
	}
	
	@Override
	public void visitStoreTrademark(StoreTrademark goToStoreTrademark) throws ServiceException {
		// A ServiceException from the statistics call propagates to the traversal and leaves total
		// holding only the sums added so far.
		total += productCounterService.getQuantity(goToStoreTrademark.getTrademarkId().getId());
	}
	
	@Override
	public void visitStoreTrademarkCategoryProduct(StoreTrademarkCategoryProduct goToStoreTrademarkCategoryProduct)
			throws ServiceException {
		total += productCounterService.getCount(goToStoreTrademarkCategoryProduct.getProductId().getId());
	}
	
	public long getTotal() {
		return total;
	}
}
