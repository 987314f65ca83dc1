/*
 * Runs the store list and map screen through a visit: loading and reloading stores, selecting one,
 * checking in, declaring a store not visited, and checking out. Check-in and check-out each start
 * with a service validation. Its enum result either opens the next step (null) or selects a view
 * message. Submitting a check-out validates the CheckOut locally, sends activations and the
 * check-out in one task, and separately starts the visit photo upload. Failures from either task
 * go through handleCheckOutError, and finishCheckOut notifies both the callback view and the
 * optional storeView.
 */
package com.fenreren.btlm.app.presenter;

import android.util.Log;

import com.google.inject.Inject;
import com.fenreren.btlm.app.location.StoreListView;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.app.asynctask.CallableActionTask;
import com.fenreren.btlm.app.asynctask.CallableTask;
import com.fenreren.btlm.app.asynctask.StoreListTask;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.app.asynctask.TaskFactory.ExceptionCallback;
import com.fenreren.btlm.app.asynctask.TaskFactory.ResultCallback;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.dto.CheckOutResponse;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.model.dto.PhotoUploadResponse;
import com.fenreren.btlm.model.enu.CheckInValidationErrorEnum;
import com.fenreren.btlm.model.enu.CheckOutValidationErrorEnum;
import com.fenreren.btlm.service.ActivationQuestionService;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.service.CheckOutService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.service.model.WrappedServiceException;

import java.util.List;
import java.util.concurrent.Callable;

public class StoreMapPresenter extends BasePresenter<StoreListView> implements com.fenreren.btlm.app.mvp.StoreMapPresenter {

	@Inject
	private StoreService storeService;
	@Inject
	private ActivationQuestionService activationQuestionService;
	@Inject
	private CheckOutService checkOutService;
	@Inject
	private CheckInService checkInService;
	@Inject
	private Validator<CheckOut> validator;
	
	/**
	 * Optional second view set by setStoreView. It is told about a finished check-out in addition
	 * to the callback view, and it may stay null.
	 */
	private StoreListView storeView;

	@Override
	public void loadStores() {
		// The presenter passes the service and the view to StoreListTask and keeps no list of
		// stores of its own.
		new StoreListTask(storeService, getCallback()).execute();
	}

	@Override
	public void selectStore(Store selectedStore) {
		getCallback().showSelectedStore(selectedStore);
	}

	@Override
	public void requestCheckIn(final int storeId) {
		TaskFactory.createTask(new Callable<CheckInValidationErrorEnum>() {

			@Override
			public CheckInValidationErrorEnum call() throws ServiceException {
				// The returned enum decides the next step in onResult below. Null opens check-in
				// and any value blocks it.
				return checkInService.validateCheckIn(storeId);
			}
		}, getCallback(), new ResultCallback<CheckInValidationErrorEnum>() {

			@Override
			public void onResult(CheckInValidationErrorEnum error) {
				// A null result means check-in may go ahead. CHECKIN_WITHOUT_CHECKOUT has the
				// view say so. Any other value is only logged.
				if (error == null) {
					getCallback().openCheckIn(storeId);
				} else {
					switch (error) {
					case CHECKIN_WITHOUT_CHECKOUT:
						getCallback().showCheckInWithoutCheckOut();
						break;
					default:
						Logger.logInfo("com.fenreren.btlm.app.controller.impl.StoreMapControllerImpl",
								"Not supported value: %s", error);
					}
				}
			}
		}).execute();
	}

	@Override
	public void openVisit(int storeId) {
		getCallback().openTrademarkList(storeId);
	}

	@Override
	public void requestNotVisiting(Store selectedStore) {
		getCallback().openNotVisitingDialog(selectedStore);
	}

	@Override
	public void requestCheckOut(int storeId) {
		// CheckOutValidationTask keeps storeId so that its onResult can pass it to whichever view
		// method the validation result selects.
		new CheckOutValidationTask(new Callable<CheckOutValidationErrorEnum>() {

			@Override
			public CheckOutValidationErrorEnum call() throws ServiceException {
				return checkOutService.validateCheckOut(storeId);
			}
		}, getCallback(), storeId).execute();
	}

	@Override
	public void submitCheckOut(CheckOut checkOut) {
		// A local validation error stops here. The errors are rendered, and neither the check-out
		// task nor the photo upload starts.
		ValidationErrorManager errors = createValidationResult();
		validator.validate(checkOut, errors);
		if (errors.hasErrors()) {
			errors.renderErrors(getCallback());
		} else {
			new CheckOutTask(new Callable<CheckOutResponse>() {

				@Override
				public CheckOutResponse call() throws ServiceException {
					// Activations are sent before the submit, inside the same call. If
					// submitCheckOut then fails, they stay sent.
					activationQuestionService.sendStoreActivations(checkOut
							.getStoreId());

					return checkOutService.submitCheckOut(checkOut);
				}
			}, getCallback(), checkOut.getStoreId().getId()).execute();
			// The photo upload is started right after the check-out task is executed, not from its
			// result, so it does not wait for the check-out outcome. Its failures also end in
			// handleCheckOutError.
			fetchPhotoUploads(checkOut.getStoreId().getId());
		}
	}

	@Override
	public void onVisitStarted() {
		getCallback().showStoreListLoading();
	}

	@Override
	public void reloadStore(final int storeId) {
		// This task is built without a ViewCallback argument, unlike the other tasks here.
		new StoreLoadTask(new Callable<Store>() {

			@Override
			public Store call() throws ServiceException {
				return storeService.getStore(storeId);
			}
		}, storeId).execute();
	}

	private void fetchPhotoUploads(final int storeId) {
		// On success the result callback only logs each photo response, so the view learns nothing
		// about the upload unless it throws.
		TaskFactory.createCallableTask(
				new Callable<List<PhotoUploadResponse>>() {

					@Override
					public List<PhotoUploadResponse> call()
							throws ServiceException {
						return checkOutService.uploadVisitPhotos(storeId);
					}
				},
				new TaskFactory.ResultCallback<List<PhotoUploadResponse>>() {

					@Override
					public void onResult(List<PhotoUploadResponse> responses) {
						for (GenericResponse photoResponse : responses) {
							Logger.logInfo(
									"com.fenreren.btlm.app.controller.impl.StoreMapControllerImpl",
									"confirmCheckout - photoUpload - "
											+ "onPostExecuteSuccess - photo upload response: %s",
									photoResponse);
						}
					}

				}, new ExceptionCallback() {

					@Override
					public void onException(Exception exception) {
						handleCheckOutError(exception);
					}
				}).execute();
	}
	
	/**
	 * For a WrappedServiceException, the view gets showCheckOutFailed, and the cause is shown only
	 * when that cause's own cause is a WrappedException. Here getCause() must not be null. Any
	 * other exception is shown as it is.
	 */
	private void handleCheckOutError(Exception kaboom) {
		Log.i(getClass().getName(), "Error de checkout ---> ");
		if (kaboom instanceof WrappedServiceException) {
			getCallback().showCheckOutFailed();
			if (kaboom.getCause().getCause() instanceof WrappedException) {
				getCallback().showException((Exception) kaboom.getCause());
			}
		} else {
			getCallback().showException(kaboom);
		}
	}
	
	private void finishCheckOut() {
		getCallback().showCheckOutDone();
		if (storeView != null) {
			storeView.showCheckOutDone();
		}
	}
	
	/**
	 * Reload task that reaches the view through the outer presenter's getCallback(). onPrepare and
	 * onFinish report reload started and finished for storeId around the load, so the view can
	 * mark that one store as busy.
	 */
	private class StoreLoadTask extends CallableTask<Void, Store> {
		
		private int storeId;

		public StoreLoadTask(Callable<Store> callable, int storeId) {
			super(callable);
			this.storeId = storeId;
		}

		@Override
		protected void onPrepare() {
			getCallback().onStoreReloadStarted(storeId);
		}

		@Override
		protected void onFinish() {
			getCallback().onStoreReloadFinished(storeId);
		}

		@Override
		protected void onResult(Store result) {
			showStore(result);
		}

		@Override
		protected void handleFailure(Exception error) {
			showError(error);
		}

		protected void showStore(Store result) {
			getCallback().showReloadedStore(result);
		}

		protected void showError(Exception error) {
			getCallback().showException(getError());
		}
	}
	
	/**
	 * Turns the server-side check-out validation result into a view call. Null confirms the
	 * check-out for storeId, each listed reason opens its own message, and any other value does
	 * nothing.
	 */
	private class CheckOutValidationTask extends CallableActionTask<Void, CheckOutValidationErrorEnum> {
		
		private int storeId;

		public CheckOutValidationTask(
				Callable<CheckOutValidationErrorEnum> callable,
				ViewCallback view, int storeId) {
			super(callable, view);
			this.storeId = storeId;
		}

		@Override
		protected void onResult(CheckOutValidationErrorEnum error) {
			if (error == null) {
				getCallback().confirmCheckOut(storeId);
			} else {
				switch (error) {
				case INCOMPLETE_QUESTIONNAIRE_EXHIBITION:
					getCallback().showIncompleteQuestionnaireAndExhibition(storeId);
					break;
				case INCOMPLETE_INDICATOR_INPUT:
					getCallback().showIncompleteIndicatorInput(storeId);
					break;
				case INCOMPLETE_EXHIBITION_INPUT:
					getCallback().showIncompleteExhibitionInput(storeId);
					break;
				case NON_EXISTENT_INDICATOR_INPUT:
					getCallback().showMissingIndicatorInput(storeId);
					break;
				case INCOMPLETE_QUESTIONNAIRE:
					getCallback().showIncompleteQuestionnaire(storeId);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Runs the callable that sends activations and then the check-out. handleFailure is routed to
	 * onException, so every failure gets the same logging, finish step and error display.
	 */
	private class CheckOutTask extends CallableActionTask<Void, CheckOutResponse> {
		
		private int storeId;

		public CheckOutTask(Callable<CheckOutResponse> callable,
				ViewCallback view, int storeId) {
			super(callable, view);
			this.storeId = storeId;
		}

		@Override
		protected void onResult(CheckOutResponse response) {
			onResponse(response);
		}

		@Override
		protected void handleFailure(Exception kaboom) {
			onException(kaboom);
		}
		
		protected void onResponse(CheckOutResponse result) {
			// Logs only whether a response arrived, not its content.
			Log.i(getClass().getName(), "result is " + (result != null));
			// Only a non-null response with isOperationSuccess finishes the check-out. A null or
			// unsuccessful response only sends showCheckOutFailed.
			if (result != null && result.isOperationSuccess()) {
				finishCheckOut();
			} else {
				getCallback().showCheckOutFailed();
			}
		}

		@Override
		protected void onException(Exception kaboom) {
			Logger.logError(
					"com.fenreren.btlm.app.controller.impl.StoreMapControllerImpl",
					"ExecuteCheckoutAsyncTask::onPostExecuteFailed", kaboom);
			// finishCheckOut runs before the error is handled. On failure the view therefore first
			// gets showCheckOutDone and then the failure or exception from handleCheckOutError.
			finishCheckOut();
			handleCheckOutError(kaboom);
		}

	}

	@Override
	public void setStoreView(StoreListView view) {
		// Passing null turns off the extra notification in finishCheckOut.
		this.storeView = view;
	}

}
