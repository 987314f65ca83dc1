/*
 * Visitor-style traversal: traverse walks all stores and traverseStore only one, passing stores,
 * store trademarks, categories and category products to a StoreVisitor's callbacks.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.model.ServiceException;

public interface StoreTraversalService {
	void traverse(StoreVisitor storeVisitor) throws ServiceException;

	/**
	 * Limits the traversal to one store.
	 */
	void traverseStore(int storeId, StoreVisitor storeVisitor) throws ServiceException;

	/**
	 * Every typed callback declares ServiceException but visit(Object) does not, so a failure
	 * there must be unchecked.
	 */
	public interface StoreVisitor {
		void visitStore(Store store) throws ServiceException;

		void visit(Object obj);
		
		void visitStoreTrademark(StoreTrademark storeTrademark) throws ServiceException;
		
		void visitStoreTrademarkCategory(StoreTrademarkCategory storeTrademarkCategory) throws ServiceException;

		void visitStoreTrademarkCategoryProduct(
				StoreTrademarkCategoryProduct storeTrademarkCategoryProduct) throws ServiceException;
		
	}
}
