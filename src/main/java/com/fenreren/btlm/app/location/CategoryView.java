/*
 * Category screen callbacks driven by a StoreProductPresenter: show a category, open product
 * indicators, refresh overall progress.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.StoreTrademarkCategory;

public interface CategoryView extends ViewCallback {
  void showCategory(StoreTrademarkCategory category);

  void openProductIndicators(int categoryId);

  void refreshGlobalProgress();
}
