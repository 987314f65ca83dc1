/*
 * Runs the activation screen's work on background tasks built by TaskFactory and reports to the
 * ActivationView. loadActivation fetches the store trademark with the requested activation.
 * sendActivation validates the activation, saves it through ActivationQuestionService, then looks
 * it up in ActivationDao; an online activation has its data and its photos sent as two separate
 * tasks, while an offline one just closes the screen. Only the data task affects the screen:
 * success shows success and closes, an exception shows failure and closes, and a response without
 * operation success is only logged. The photo task only logs, and prepareQuestionUpload runs on
 * the calling thread.
 */
package com.fenreren.btlm.app.presenter;

import android.content.Context;
import android.net.Uri;

import com.google.inject.Inject;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.app.asynctask.TaskFactory.ExceptionCallback;
import com.fenreren.btlm.app.asynctask.TaskFactory.ResultCallback;
import com.fenreren.btlm.app.location.ActivationView;
import com.fenreren.btlm.app.mvp.ActivationPresenter;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.ActivationDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.IQuestion;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.dto.ActivationSendingResponse;
import com.fenreren.btlm.model.dto.PhotoUploadResponse;
import com.fenreren.btlm.service.ActivationQuestionService;
import com.fenreren.btlm.service.ActivationUploader;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.StoreTrademarkService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;
import java.util.concurrent.Callable;

public class ActivationPresenterImpl extends BasePresenter<ActivationView>
		implements ActivationPresenter {
	/**
	 * Supplies the photo path and its Uri for prepareQuestionUpload.
	 */
	@Inject
	private PhotoFileService serviceLocator;

	/**
	 * Saves a validated activation in sendActivation.
	 */
	@Inject
	private ActivationQuestionService activationServiceClient;

	@Inject
	private Validator<ActivationImpl> validator;

	/**
	 * Read after the save to decide whether the activation is online.
	 */
	@Inject
	private ActivationDao localStore;
	
	/**
	 * Used both to send the activation data and to upload its photos.
	 */
	@Inject
	private ActivationUploader photoService;

	/**
	 * Loads the trademark with its activation for loadActivation.
	 */
	@Inject
	private StoreTrademarkService activationService;

	/**
	 * Runs the lookup as a task and passes the resulting trademark to showActivationQuestions.
	 */
	@Override
	public void loadActivation(final int storeTrademarkId, final int activationId) {
		// getCallback() is read when the task is created, so setCallback must have been called
		// before, or this throws IllegalStateException.
		TaskFactory.createTask(
				new Callable<StoreTrademark>() {
					@Override
					public StoreTrademark call() throws ServiceException {
						return activationService
								.getWithActivations(storeTrademarkId, activationId);
					}
				},
				getCallback(),
				new ResultCallback<StoreTrademark>() {
					@Override
					public void onResult(StoreTrademark trademarkBean) {
						getCallback().showActivationQuestions(trademarkBean);
					}
				}).execute();
	}

	/**
	 * Sends the activation on a task bound to the view; a response without operation success is
	 * only logged, so the screen stays open and no failure is shown.
	 */
	private void sendActivationData(final ActivationImpl activation) {
		TaskFactory
				.createTask(
						new Callable<ActivationSendingResponse>() {
							@Override
							public ActivationSendingResponse call()
									throws ServiceException {
								return uploadActivation();
							}

							public ActivationSendingResponse uploadActivation()
									throws ServiceException {
								return photoService.sendActivation(activation);
							}
						},
						getCallback(),
						new ResultCallback<ActivationSendingResponse>() {
							@Override
							public void onResult(
									ActivationSendingResponse response) {
								if (response.isOperationSuccess()) {
									getCallback().showSuccess();
									getCallback().closeActivation();
								} else {
									Logger.logInfo(
											"com.fenreren.btlm.app.controller.impl.ActivationControllerImpl",
											"executeActivationSending - Bad response, equeued for retry");
								}
							}
						}, new ExceptionCallback() {
							// An exception while sending closes the screen after showFailure, the
							// same way success closes it after showSuccess.
							@Override
							public void onException(Exception e) {
								getCallback().showFailure();
								getCallback().closeActivation();
							}
						}).execute();
	}

	/**
	 * Is given no view callback, and both its result handler and its exception handler only log,
	 * so the photo upload never changes the screen.
	 */
	private void sendPhotos(final ActivationImpl activation) {
		TaskFactory
				.createCallableTask(
						new Callable<List<PhotoUploadResponse>>() {
							@Override
							public List<PhotoUploadResponse> call() {
								return uploadPhotos();
							}

							public List<PhotoUploadResponse> uploadPhotos() {
								return photoService.uploadPhotos(activation);
							}
						},
						new ResultCallback<List<PhotoUploadResponse>>() {
							@Override
							public void onResult(
									List<PhotoUploadResponse> photoUploadResponse) {
								// Logs one line per upload response; an empty list logs nothing.
								for (PhotoUploadResponse genericResponse : photoUploadResponse) {
									Logger.logInfo(
											"com.fenreren.btlm.app.controller.impl.ActivationControllerImpl",
											"executeActivationPhotoSending - photoUploadResponseItem: %s",
											genericResponse);
								}
							}
						}, new ExceptionCallback() {
							@Override
							public void onException(Exception e) {
								Logger.logError(
										"com.fenreren.btlm.app.controller.impl.ActivationControllerImpl",
										"executeActivationPhotoSending", e);
							}
						}).execute();
	}


	/**
	 * Validation runs on the calling thread; the save runs on a task, and the online check runs in
	 * that task's result handler, so data and photos are sent only after the save has finished.
	 */
	@Override
	public void sendActivation(final ActivationImpl activation) {
		ValidationErrorManager errors = createValidationResult();
		validator.validate(activation, errors);
		// Any validation error ends the call here with showMissingAnswers, and nothing is saved.
		if (errors.hasErrors()) {
			getCallback().showMissingAnswers();
		} else {
			TaskFactory.createTask(
					new Callable<Void>() {
						@Override
						public Void call() throws ServiceException {
							return persistActivation();
						}

						public Void persistActivation() throws ServiceException {
							activationServiceClient.saveActivation(activation);
							return null;
						}
					}, getCallback(), new ResultCallback<Void>() {
						@Override
						public void onResult(Void result) {
							try {
								// Upload data and photos only for activations marked as online
								Activation findById = localStore.findById(activation.getActivationId().getId());
								if(findById.isOnline()){
									sendActivationData(activation);
									sendPhotos(activation);
								}else{
									getCallback().closeActivation();
								}
							} catch (DaoException e) {
								// A DaoException from the lookup is only printed: nothing is sent
								// and the screen stays open.
								e.printStackTrace();
							}
						}
					}).execute();
		}
	}


	/**
	 * The Uri is derived from the path built just before; a ServiceException from building them
	 * goes to showException instead, and showQuestionUpload is not called.
	 */
	@Override
	public void prepareQuestionUpload(IQuestion question, Context context){
		try {
			String path = serviceLocator.getPhotoPath();
			Uri uri = serviceLocator.getPhotoUri(path, context);
			getCallback().showQuestionUpload(question, path, uri);
		} catch (ServiceException exception) {
			getCallback().showException(exception);
		}
	}
}
