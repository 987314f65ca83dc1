package com.fenreren.btlm.app.location;

import com.fenreren.btlm.service.model.ServiceException;

/**
 * Shows whether the stored work plan is up to date or outdated, or a service error.
 */
public interface ReportView extends ViewCallback {
  void showWorkPlanUpToDate();

  void showWorkPlanOutdated();

  void showReportError(ServiceException e);
}
