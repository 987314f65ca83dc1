/*
 * Saves a check-in on a background thread, then on the main thread picks the next screen by
 * whether the store has activations. It then starts a separate task from TaskFactory that sends
 * the check-in through CheckInLocationService. The checkIn field is set only after a successful
 * save, and deliverResult runs only when no error was stored, so deliverResult can rely on it.
 * Progress is hidden in onFinish before deliverResult runs. The send's outcome is only logged.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.asynctask.TaskFactory.ExceptionCallback;
import com.fenreren.btlm.app.asynctask.TaskFactory.ResultCallback;
import com.fenreren.btlm.app.location.StoreView;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.dto.CheckInSendingResponse;
import com.fenreren.btlm.service.CheckInLocationService;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.concurrent.Callable;

/**
 * Persists a check-in and then sends it in a separate task.
 */
public class PersistCheckInTask extends BaseTask<CheckIn, Void, Void, ServiceException> {

	private StoreView listener;

	private CheckInService service;

	private CheckInLocationService sendingService;

	/**
	 * Written in the background and read in deliverResult; it stays null when saving fails.
	 */
	private CheckIn checkIn;

	public PersistCheckInTask(CheckInService service, CheckInLocationService sendingService, StoreView listener) {
		super();
		this.service = service;
		this.sendingService = sendingService;
		this.listener = listener;
	}

	@Override
	protected void onPrepare() {
		this.listener.showProgress();
	}

	@Override
	protected void handleFailure(ServiceException error) {
		listener.showCheckInError(error);
	}

	@Override
	protected void onResult(Void v) {
		deliverResult(v);
	}

	@Override
	protected void onFinish() {
		this.listener.hideProgress();
	}

	@Override
	protected Void doInBackground(CheckIn... checkInList) {
		return runInBackground(checkInList);
	}

	protected Void runInBackground(CheckIn... checkInList) {
		super.doInBackground(checkInList);
		try {
			this.service.saveCheckIn(checkInList[0]);
			// Assigned after saveCheckIn so that a failed save never leaves a half-recorded
			// check-in here.
			checkIn = checkInList[0];

		} catch (ServiceException ex) {
			setError(ex);

		}
		return null;
	}

	protected void deliverResult(Void success) {
		// hasActivationsForStore runs here on the main thread, inside onPostExecute.
		try {
			// The store id is converted to a String because hasActivationsForStore looks it up by code.
			if (service.hasActivationsForStore(String.valueOf(checkIn.getStoreId().getId()))) {
				listener.askCheckInQuestions();
			} else {
				listener.openTrademarkList();
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			// Shows the activation lookup failure through showCheckInError; the send below still
			// starts, because the catch does not return.
			handleFailure(e);
		}

		// Both outcomes of the send are only logged; this task takes no further action on them.
		final ResultCallback<CheckInSendingResponse> sendCallback = new ResultCallback<CheckInSendingResponse>() {

			@Override
			public void onResult(CheckInSendingResponse resultado) {
				if (resultado.isOperationSuccess()) {
					Logger.logInfo("com.fenreren.btlm.app.asynctask.PersistCheckInAsyncTask", "executeCheckinSending - Success sending");
				} else {
					Logger.logInfo("com.fenreren.btlm.app.asynctask.PersistCheckInAsyncTask", "executeCheckinSending - Bad response, equeued for retry");
				}
			}
		};

		final ExceptionCallback sendExceptionCallback = new ExceptionCallback() {

			@Override
			public void onException(Exception ex) {
				Logger.logError("com.fenreren.btlm.app.asynctask.PersistCheckInAsyncTask", "onPostExecuteSuccess", ex);
			}
		};

		// Reads getParams()[0], the same CheckIn that was saved. It is valid because
		// runInBackground recorded the params.
		Callable<CheckInSendingResponse> checkinSending = new Callable<CheckInSendingResponse>() {
			@Override
			public CheckInSendingResponse call() throws ServiceException {
				return sendCheckIn();
			}

			public CheckInSendingResponse sendCheckIn() throws ServiceException {
				return sendingService.sendStoreCheckIn(getParams()[0].getStoreId().getId());
			}
		};

		// Sending in its own task keeps the network call off the main thread. Its exceptions reach
		// sendExceptionCallback through CallableTask's stored error.
		CallableTask<Void, CheckInSendingResponse> sendTask = TaskFactory.createCallableTask(checkinSending, sendCallback, sendExceptionCallback);
		// Executed without params, because the callable takes its data from this task.
		sendTask.execute();
	}
}
