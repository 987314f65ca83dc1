package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.StoreTrademark;

/**
 * Shows one store trademark, or an error code for it.
 */
public interface TrademarkView extends ViewCallback {

	void showTrademark(StoreTrademark trademark);

	void openCategoryProducts(int error);
}
