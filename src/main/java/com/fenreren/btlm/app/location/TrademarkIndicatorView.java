/*
 * Shows a trademark's indicators and confirms their save for a TrademarkIndicatorPresenter.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.StoreTrademark;

public interface TrademarkIndicatorView extends ViewCallback {

  void showIndicators(StoreTrademark trademark);

  void showIndicatorsSaved();
}
