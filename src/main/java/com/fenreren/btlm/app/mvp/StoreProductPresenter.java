package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.CategoryView;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;

/**
 * Saves a category product and loads products by id for a CategoryView.
 */
public interface StoreProductPresenter extends Presenter<CategoryView> {

	void saveCategoryProduct(StoreTrademarkCategoryProduct storeProduct);

	void loadProductById(int id);

	void runAfterSave(Runnable task);
}
