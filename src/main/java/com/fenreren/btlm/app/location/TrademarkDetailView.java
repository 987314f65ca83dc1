package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.StoreTrademark;

/**
 * Shows a trademark's detail and its loading state.
 */
public interface TrademarkDetailView extends ViewCallback {

  void showDetail(StoreTrademark trademark);

  void showDetailLoading();

  void showDetailDone();
}
