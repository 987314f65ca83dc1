/*
 * Loads the long running tasks from LongRunningTaskService on a TaskFactory task and passes the
 * list to the LongRunningTaskView2.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.app.asynctask.TaskFactory.ResultCallback;
import com.fenreren.btlm.app.location.LongRunningTaskView2;
import com.fenreren.btlm.app.mvp.LongRunningTaskPresenter;
import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.service.LongRunningTaskService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;
import java.util.concurrent.Callable;

public class LongRunningTaskPresenterImpl extends
        BasePresenter<LongRunningTaskView2> implements LongRunningTaskPresenter {
	@Inject
	private LongRunningTaskService longRunningTaskService;
	
	@Override
	public void loadLongRunningTasks() {
		// Uses the three-argument createTask form, with the view as the second argument and no
		// separate exception handler; getCallback() must already be set here.
		TaskFactory.createTask(new Callable<List<LongRunningTask>>(){
			@Override
			public List<LongRunningTask> call() throws ServiceException {
				return fetchLongRunningTasks();
			}
			// Only wraps the service call, so a ServiceException propagates out of call() to the
			// task.
			public List<LongRunningTask> fetchLongRunningTasks()
                    throws ServiceException {
                return longRunningTaskService.getTasks();
            }
        }, getCallback(),
                new ResultCallback<List<LongRunningTask>>() {
                    // The list is passed on as returned, with no filtering or sorting.
                    @Override
                    public void onResult(List<LongRunningTask> result) {
                        getCallback().showLongRunningTasks(
                                result);
                    }
                }).execute();		
	}	
	
}
