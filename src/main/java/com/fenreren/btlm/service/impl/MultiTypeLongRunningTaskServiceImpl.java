/*
 * Runs every pending or failed long-running task by dispatching on its type code to the matching
 * sending or upload service. LongRunningTaskService fetches the tasks and handles the status
 * bookkeeping around each run. executePendingTasks passes the fetched tasks to processTasks with a
 * handler that calls executeTask.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.model.dto.DefaultGenericResponse;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.model.enu.LongRunningTaskType;
import com.fenreren.btlm.service.ActivationSendingService;
import com.fenreren.btlm.service.CheckInSendingService;
import com.fenreren.btlm.service.CheckOutResponseProvider;
import com.fenreren.btlm.service.GenericResponseService;
import com.fenreren.btlm.service.LongRunningTaskService;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.RequestHandler;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.service.model.WrappedServiceException;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeLongRunningTaskServiceImpl implements GenericResponseService {
	@Inject
	private LongRunningTaskService longRunningTaskService;
	@Inject
	private CheckOutResponseProvider checkoutSendingService;
	@Inject
	private ActivationSendingService activationSendingService;
	@Inject
	private CheckInSendingService checkInSendingService;
	@Inject
	private PhotoFileService photoUploadService;
	
	/**
	 * Compares the task's integer type code with each enum value. Check-in and home check-in both
	 * go to sendCheckIn, and an unknown code is logged and yields null.
	 */
	public GenericResponse executeTask(LongRunningTask task) throws ServiceException {
		GenericResponse result = null;
		if( LongRunningTaskType.CHECKOUT_SENDING.getValue() == task.getTaskType() ){
			result = checkoutSendingService.sendCheckOutFile(task.getTaskFileName());
		} else if( LongRunningTaskType.PHOTO_UPLOAD.getValue() == task.getTaskType() ){
			result = photoUploadService.uploadPhoto(task.getTaskFileName());
		} else if( LongRunningTaskType.ACTIVATION_SENDING.getValue() == task.getTaskType() ){
			result = activationSendingService.sendActivation(task.getTaskFileName());
		} else if( LongRunningTaskType.CHECK_IN_SENDING.getValue() == task.getTaskType()
				|| LongRunningTaskType.HOME_CHECK_IN_SENDING.getValue() == task.getTaskType() ){
			result = checkInSendingService.sendCheckIn(task.getTaskFileName());
		} else {
			Logger.logInfo("com.fenreren.btlm.service.impl.MultiTypeLongRunningTaskServiceImpl", "Not supported task type: %s",
					task.getTaskType());
		}
		return result;
	}
	
	@Override
	public List<GenericResponse> executePendingTasks() {
		List<GenericResponse> result = new ArrayList<GenericResponse>();
		List<LongRunningTask> tasks = null;
		try {
			tasks = longRunningTaskService.getTasks();
		} catch( ServiceException e ) {
			Logger.logError("com.fenreren.btlm.service.impl.MultiTypeLongRunningTaskServiceImpl", "executePending", e);
			GenericResponse genericResponse = new DefaultGenericResponse();
			genericResponse.setGeneratedException(e);
			result.add(genericResponse);
		}
		Logger.logInfo("com.fenreren.btlm.service.impl.MultiTypeLongRunningTaskServiceImpl",
				"executePending - Preexecution found pending tasks: %d",
				tasks == null ? 0 : tasks.size());
		// When no tasks are found and the fetch did not fail, the list returned is empty and
		// processTasks is not called.
		if( tasks == null || tasks.isEmpty() ){
			return result;
		}
		return longRunningTaskService.processTasks(tasks,
				new RequestHandler<GenericResponse, LongRunningTask>() {
					@Override
					public GenericResponse handle(LongRunningTask request) throws WrappedServiceException {
						GenericResponse response = null;
						try {
							response = executeTask(request);
						} catch( ServiceException e ) {
							Logger.logError("com.fenreren.btlm.service.impl.MultiTypeLongRunningTaskServiceImpl", "executePending", e);
							throw new WrappedServiceException(e);
						}
						return response;
					}
				});
	}
}
