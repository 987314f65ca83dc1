/*
 * Category contract for a CategoryView: load a category by id, choose a product, and hand over a
 * Runnable through runAfterNextLoad.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.CategoryView;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;

public interface StoreProductPresenter extends Presenter<CategoryView> {

	void chooseProduct(StoreTrademarkCategoryProduct storeProduct);

	void loadCategory(int id);

	void runAfterNextLoad(Runnable task);
}
