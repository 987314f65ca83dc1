/*
 * Product screen callbacks for a StoreIndicatorPresenter: show a category product and confirm that
 * its indicators were saved.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;

public interface StoreProductView extends ViewCallback {

  void showProductIndicatorsSaved();

  void showProduct(StoreTrademarkCategoryProduct product);
}
