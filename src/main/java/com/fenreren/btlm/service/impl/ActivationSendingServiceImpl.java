/*
 * Turns an activation into a serialized check-out request, saves it as a JSON file and submits a
 * long-running task that sends that file through the activation sending API. The same file name is
 * both the file on disk and the task key, so the handler can find the file again from the task it
 * is given. Photo upload works the same way but as a batch: each non-null photo reference from the
 * activation's answers becomes one task, and its handler calls the photo upload service. All
 * results come back from the long-running task service and are cast to the response types this
 * class returns.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Identifiable;
import com.fenreren.btlm.common.IoUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.exception.ApiException;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.model.dto.ActivationSendingResponse;
import com.fenreren.btlm.model.dto.CheckOutRequest;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.model.dto.PhotoUploadResponse;
import com.fenreren.btlm.model.enu.LongRunningTaskType;
import com.fenreren.btlm.service.ActivationSendingService;
import com.fenreren.btlm.service.ActivationUploader;
import com.fenreren.btlm.service.CheckOutRequestFactory;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.LongRunningTaskService;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.RequestHandler;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.service.model.WrappedServiceException;
import com.fenreren.btlm.service.serializer.CheckOutRequestSerializer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class ActivationSendingServiceImpl implements ActivationUploader {

	@Inject
	private ConfigProvider configService;
	
	@Inject
	private Identifiable fileNameProvider;
	
	@Inject 
	private LongRunningTaskService longRunningTaskService;
	
	@Inject
	private CheckOutRequestFactory checkOutRequestBuilder;
	
	@Inject
	private ActivationSendingService activationSendingApi;
	
	@Inject
	private PhotoFileService photoUploadApi;
	
	/**
	 * Writes the JSON in UTF-8 into the directory returned by AndroidUtil.getOrCreateExternalDir
	 * for the configured pending-input path, and returns the same name it was given. Both API and
	 * IO failures are logged and rethrown as ServiceException, so callers handle a single
	 * exception type.
	 */
	private String persistJson(String json,String jsonFileName) throws ServiceException{
		
		try {
			File destDir = AndroidUtil.getOrCreateExternalDir(
					configService.getConfig().getPendingInputFilesDir());
			File jsonFile = new File(destDir,jsonFileName);
			IoUtils.writeFile(json, jsonFile, Charset.forName("UTF-8"));
			return jsonFileName;
		} catch (ApiException | IOException e) {
			Logger.logError(this.getClass().getName(), "persistJson", e);
			throw new ServiceException(e);
		}
	}
	
	@Override
	public ActivationSendingResponse sendActivation(ActivationImpl activationImpl) throws ServiceException {
		// The identifier plus ".json" names both the saved file and the submitted task, so the
		// handler below can locate the payload by name.
		String jsonFileName = fileNameProvider.getIdentifier() + ".json";
		CheckOutRequest checkOutRequest = checkOutRequestBuilder.buildCheckOutRequest(activationImpl);
		// This serializer is built with true, unlike the check-in path, which uses the no-argument
		// constructor.
		final CheckOutRequestSerializer serializer = new CheckOutRequestSerializer(true);
		String json = serializer.serialize(checkOutRequest);
		// The file must exist before the task is submitted, because the handler reads the payload
		// by file name; the returned name is not needed here.
		persistJson(json,jsonFileName);
		Logger
				.logInfo(
						this.getClass().getName(),
						"executeActivationSending - request built and saved to file as json, "
								+ "checkOutRequest: %s, json file: %s",
						checkOutRequest, jsonFileName);
		
		// The cast holds only if submitTask hands back the GenericResponse produced by the handler
		// as an ActivationSendingResponse.
		ActivationSendingResponse response = (ActivationSendingResponse) longRunningTaskService
				.submitTask(jsonFileName,
						LongRunningTaskType.ACTIVATION_SENDING,
						new RequestHandler<GenericResponse, LongRunningTask>() {

							@Override
							public GenericResponse handle(LongRunningTask param)
									throws WrappedServiceException {
								// handle may only throw WrappedServiceException, so the checked
								// ServiceException is wrapped instead of propagated.
								try {
									return activationSendingApi.sendActivation(param.getTaskFileName());
								} catch (ServiceException e) {
									throw new WrappedServiceException(e);
								}
							}
						});
		Logger.logInfo(this.getClass().getName(),
				"executeActivationSending - activation sending executed, response %s", response);
		return response;
	}

	@Override
	public List<PhotoUploadResponse> uploadPhotos(ActivationImpl activationImpl) {
		// Answers without a photo are skipped, so an activation with no photos submits an empty
		// list.
		List<String> params = new ArrayList<String>();
		for (ActivationQuestionAnswer activationQuestionAnswer : activationImpl
				.getActivationQuestionAnswerList()) {
			if (activationQuestionAnswer.getPhoto() != null) {
				params.add(activationQuestionAnswer.getPhoto());
			}
		}
		// The detour through a raw List is an unchecked conversion from the task service's element
		// type to PhotoUploadResponse.
		return (List<PhotoUploadResponse>) (List) longRunningTaskService.submitTasks(params,
				LongRunningTaskType.PHOTO_UPLOAD,
				new RequestHandler<GenericResponse, LongRunningTask>() {

					@Override
					public GenericResponse handle(LongRunningTask param)
							throws WrappedServiceException {
						try {
							return photoUploadApi.uploadPhoto(param
									.getTaskFileName());
						} catch (ServiceException e) {
							// Unlike the activation handler, this one logs each failed upload
							// before wrapping the exception.
							Logger.logError(ActivationSendingServiceImpl.this.getClass().getName(),
									"executeActivationPhotoUpload", e);
							throw new WrappedServiceException(e);
						}
					}
				});
	}

}
