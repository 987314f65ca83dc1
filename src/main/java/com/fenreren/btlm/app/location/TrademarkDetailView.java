package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.StoreTrademark;

/**
 * Shows a trademark's questionnaire and whether its answers were saved or are incomplete.
 */
public interface TrademarkDetailView extends ViewCallback {

  void showDetail(StoreTrademark trademark);

  void showAnswersSaved();

  void showAnswersIncomplete();
}
