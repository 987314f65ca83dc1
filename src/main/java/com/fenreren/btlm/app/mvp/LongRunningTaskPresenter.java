/*
 * Loads long running tasks into a LongRunningTaskView2.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.LongRunningTaskView2;

public interface LongRunningTaskPresenter extends Presenter<LongRunningTaskView2> {

	void loadLongRunningTasks();
}
