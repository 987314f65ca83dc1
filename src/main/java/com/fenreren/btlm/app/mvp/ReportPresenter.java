package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.ReportView;

/**
 * Checks the stored work plan and shows its state on a ReportView.
 */
public interface ReportPresenter extends Presenter<ReportView> {
  void checkWorkPlan();
}
