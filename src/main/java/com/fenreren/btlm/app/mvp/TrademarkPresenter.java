/*
 * Trademark contract for a TrademarkView; TrademarkPresenterImpl loads the trademark with its
 * categories, recomputes its statuses, and forwards category openings.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.TrademarkView;
import com.fenreren.btlm.model.StoreTrademark;

public interface TrademarkPresenter extends Presenter<TrademarkView> {

	void loadTrademarkById(int id);

	void refreshTrademark(StoreTrademark storeTrademark);

	void openCategoryProducts(int storeTrademarkCategoryId);
}
