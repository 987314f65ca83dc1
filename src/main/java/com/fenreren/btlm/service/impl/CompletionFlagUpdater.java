package com.fenreren.btlm.service.impl;

import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.dto.Reachable;
import com.fenreren.btlm.service.StoreTraversalService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.StoreTrademarkCategoryProductService;
import com.fenreren.btlm.service.StoreTrademarkCategoryService;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Map;

public class CompletionFlagUpdater implements StoreTraversalService.StoreVisitor {
	private Map<Integer, Store> storeCompletionsByStoreId;
	private Map<Integer, Trademark> trademarkCompletionsById;
	private Map<Integer, Category> categoryCompletionsById;
	private Map<Integer, Product> productCompletionsById;
	
	private StoreService storeService;
	private StoreTrademarkService trademarkService;
	private StoreTrademarkCategoryService categoryService;
	private StoreTrademarkCategoryProductService productService;

	public CompletionFlagUpdater(
			Map<Integer, Store> storeCompletionsByStoreId,
			Map<Integer, Trademark> trademarkCompletionsById,
			Map<Integer, Category> categoryCompletionsById,
			Map<Integer, Product> productCompletionsById,
			StoreService storeService,
			StoreTrademarkService trademarkService,
			StoreTrademarkCategoryService categoryService,
			StoreTrademarkCategoryProductService productService) {
		this.storeCompletionsByStoreId = storeCompletionsByStoreId;
		this.trademarkCompletionsById = trademarkCompletionsById;
		this.categoryCompletionsById = categoryCompletionsById;
		this.productCompletionsById = productCompletionsById;
		
		this.storeService = storeService;
		this.trademarkService = trademarkService;
		this.categoryService = categoryService;
		this.productService = productService;
		
		this.markAllComplete();
	}

	private void markComplete(Map<Integer, ? extends Reachable> completions) {
		for (Reachable r : completions.values()) {
			r.setComplete(true);
		}
	}
	
	private void markAllComplete() {
		this.markComplete(storeCompletionsByStoreId);
		this.markComplete(trademarkCompletionsById);
		this.markComplete(categoryCompletionsById);
		this.markComplete(productCompletionsById);
	}

	@Override
	public void visit(Object anything) {
		// no-op
	}

	@Override
	public void visitStore(Store store) throws ServiceException {
		if (!this.storeService.isStoreVisited(store.getId())) {
			this.storeCompletionsByStoreId.get(store.getId()).setComplete(false);
		}
	}

	@Override
	public void visitStoreTrademark(StoreTrademark storeTrademark) throws ServiceException {
		if (!this.trademarkService.isIndicatorInputComplete(storeTrademark.getId())) {
			this.trademarkCompletionsById.get(storeTrademark.getTrademarkId().getId()).setComplete(false);			
		}
	}

	@Override
	public void visitStoreTrademarkCategory(StoreTrademarkCategory storeTrademarkCategory) throws ServiceException {
		if (!this.categoryService.isComplete(storeTrademarkCategory.getId())) {
			this.categoryCompletionsById.get(storeTrademarkCategory.getCategoryId().getId()).setComplete(false);			
		}
	}

	@Override
	public void visitStoreTrademarkCategoryProduct(StoreTrademarkCategoryProduct storeTrademarkCategoryProduct) throws ServiceException {
		if (!this.productService.isComplete(storeTrademarkCategoryProduct)) {
			this.productCompletionsById.get(storeTrademarkCategoryProduct.getProductId().getId()).setComplete(false);			
		}
	}
}
