package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.StoreTrademark;

/**
 * Shows one store trademark, and opens the products of one of its categories.
 */
public interface TrademarkView extends ViewCallback {

	void showTrademark(StoreTrademark trademark);

	void openCategoryProducts(int storeTrademarkCategoryId);
}
