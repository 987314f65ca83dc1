/*
 * Product indicator contract for a StoreProductView: load a category product, list a product's
 * indicators in a store, and save indicator input.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.StoreProductView;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreProductIndicator;

import java.util.LinkedList;
import java.util.List;

public interface StoreIndicatorPresenter extends Presenter<StoreProductView> {

	/**
	 * Returns the list directly instead of passing it to the view.
	 */
	LinkedList<StoreProductIndicator> loadProductIndicators(Store storeBean,
			Product productBean);

	void saveIndicators(List<IndicatorInput> indicators);

	void loadCategoryProduct(int id);
}
