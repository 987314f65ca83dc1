/*
 * Loads a trademark's indicators by id into a TrademarkIndicatorView and saves the entered
 * trademark indicator values.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.TrademarkIndicatorView;
import com.fenreren.btlm.model.TrademarkIndicatorInput;

import java.util.List;

public interface TrademarkIndicatorPresenter extends Presenter<TrademarkIndicatorView> {
  void loadIndicatorsById(int id);

  void saveTrademarkIndicators(List<TrademarkIndicatorInput> indicators);
}
