/*
 * Fetches the current day's data items from CurrentDayDataService on a TaskFactory task and gives
 * them to the CurrentDayView unchanged.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.app.asynctask.TaskFactory.ResultCallback;
import com.fenreren.btlm.app.location.CurrentDayView;
import com.fenreren.btlm.app.mvp.CurrentDayPresenter;
import com.fenreren.btlm.model.dto.CurrentDayDataItem;
import com.fenreren.btlm.service.CurrentDayDataService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;
import java.util.concurrent.Callable;

public class CurrentDayPresenterImpl extends BasePresenter<CurrentDayView>
		implements CurrentDayPresenter {
	@Inject
	private CurrentDayDataService currentDayService;

	@Override
	public void loadCurrentDay() {
		 // getCallback() is read here, before the task runs, so setCallback must come first; the
		 // result handler reads it again once the task finishes.
		 TaskFactory.createTask(new Callable<List<CurrentDayDataItem>>() {
			@Override
			public List<CurrentDayDataItem> call() throws ServiceException {
				return fetchCurrentDay();
			}

			// Only wraps the service call, so a ServiceException propagates out of call() to the
			// task.
			public List<CurrentDayDataItem> fetchCurrentDay()
					throws ServiceException {
				return currentDayService.getCurrentDayData();
			}
		}, getCallback(), new ResultCallback<List<CurrentDayDataItem>>() {
			@Override
			public void onResult(List<CurrentDayDataItem> result) {
				getCallback().showCurrentDay(result);
			}
		}).execute();
	}
}
