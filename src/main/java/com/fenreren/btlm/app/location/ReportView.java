package com.fenreren.btlm.app.location;

import com.fenreren.btlm.service.model.ServiceException;

/**
 * Shows report loading, completion or a service error.
 */
public interface ReportView extends ViewCallback {
  void showWorkPlanUpToDate();

  void showWorkPlanOutdated();

  void showReportError(ServiceException e);
}
