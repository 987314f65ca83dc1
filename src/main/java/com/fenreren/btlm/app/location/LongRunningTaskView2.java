/*
 * Shows the long running tasks that LongRunningTaskPresenterImpl fetches from its service.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.LongRunningTask;

import java.util.List;

public interface LongRunningTaskView2 extends ViewCallback {
  void showLongRunningTasks(List<LongRunningTask> longRunningTasks);
}
