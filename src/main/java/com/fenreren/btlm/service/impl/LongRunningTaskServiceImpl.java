/*
 * Runs long-running tasks through a caller-supplied RequestHandler and records each run on the
 * task row through LongRunningTaskDao. Before the handler it stores the start time, RUNNING status
 * and one more attempt; after the handler it stores the end time, the truncated response and
 * COMPLETE or FAILED. An exception marks the task FAILED with its root-cause message and is
 * rethrown. The submit variants first create and persist a PENDING task from a file name. The
 * batch methods use the safe wrappers, so a ServiceException from one task becomes a failed
 * response instead of stopping the rest.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.DateUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.LongRunningTaskDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.model.dto.DefaultGenericResponse;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.model.enu.LongRunningTaskStatus;
import com.fenreren.btlm.model.enu.LongRunningTaskType;
import com.fenreren.btlm.service.CheckOutResponseProvider;
import com.fenreren.btlm.service.LongRunningTaskService;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.RequestHandler;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.service.model.WrappedServiceException;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LongRunningTaskServiceImpl implements LongRunningTaskService {
	
	@Inject
	private LongRunningTaskDao longRunningTaskDao;
	@Inject
	private CheckOutResponseProvider checkoutSendingService;
	@Inject
	private PhotoFileService photoUploadService;
	
	public GenericResponse executeTask(LongRunningTask task,
			RequestHandler<? extends GenericResponse, LongRunningTask> handler) throws ServiceException {
		GenericResponse responseVal;
		try {
			task.setStartDateTime(DateUtils.toMillisString(new Date()));
			task.setStatus(LongRunningTaskStatus.RUNNING.getValue());
			int attempts = task.getAttempts();
			task.setAttempts(attempts +1);
			// RUNNING and the incremented attempt count are persisted before the handler runs, so
			// a run that dies mid-handler still shows as RUNNING with that attempt counted.
			longRunningTaskDao.update(task);
			
			
			GenericResponse response = handler.handle(task);
			
			task.setEndDateTime(DateUtils.toMillisString(new Date()));
			// StringUtils.left keeps at most the first 1023 characters and passes null through, so
			// a 1500-character raw response is stored as its first 1023.
			task.setLastResponse(StringUtils.left(response.getRawResponse(), 1023));
			// The handler's own success flag decides the status. A response that reports failure
			// is not an exception and is returned to the caller unchanged.
			if( response.isOperationSuccess() ){
				task.setStatus(LongRunningTaskStatus.COMPLETE.getValue());
			} else {
				task.setStatus(LongRunningTaskStatus.FAILED.getValue());
			}
			longRunningTaskDao.update(task);
			Logger.logInfo("com.fenreren.btlm.service.impl.LongRunningTaskServiceImpl", "execute - finished successfuly: %s", task);
			responseVal = response;
		} catch( Exception e ) {
			task.setEndDateTime(DateUtils.toMillisString(new Date()));
			task.setLastResponse(null);
			// The stored message comes from the deepest cause and is cut to 1023 characters. The
			// last response is cleared so it does not describe an earlier run.
			Throwable cause = ExceptionUtils.getRootCause(e);
			task.setLastException(StringUtils.left(cause != null ? cause.getMessage() : null,
					1023));
			task.setStatus(LongRunningTaskStatus.FAILED.getValue());
			try {
				// If recording the failure itself fails, that DaoException is thrown as a
				// ServiceException in place of the original error.
				longRunningTaskDao.update(task);
			} catch( DaoException e1 ) {
				Logger.logError("com.fenreren.btlm.service.impl.LongRunningTaskServiceImpl", "execute", e1);
				throw new ServiceException(e1);
			}
			Logger.logInfo("com.fenreren.btlm.service.impl.LongRunningTaskServiceImpl", "execute - exception handled, task updated");
			Logger.logError("com.fenreren.btlm.service.impl.LongRunningTaskServiceImpl", "execute", e);
			// DaoException and other checked exceptions are wrapped in ServiceException, while
			// WrappedServiceException and runtime exceptions are rethrown unchanged. Runtime
			// exceptions therefore escape the safe wrappers below, which catch only
			// ServiceException.
			if( e instanceof DaoException )
				throw new ServiceException(e);
			else if( e instanceof WrappedServiceException )
				throw (WrappedServiceException) e;
			else if( e instanceof RuntimeException )
				throw (RuntimeException) e;
			else
				throw new ServiceException(e);
		}
		return responseVal;
	}
	
	private GenericResponse failedResponse(Exception e) {
		DefaultGenericResponse response = new DefaultGenericResponse();
		response.setOperationSuccess(false);
		response.setGeneratedException(e);
		return response;
	}
	
	@Override
	public GenericResponse submitTask(String fileName, LongRunningTaskType taskType,
			RequestHandler<? extends GenericResponse, LongRunningTask> handler) throws ServiceException {
		LongRunningTask task = saveTaskByFileName(fileName, taskType);
		return executeTask(task, handler);
	}
	
	/**
	 * ServiceException is turned into a response with operationSuccess false and the exception
	 * attached.
	 */
	public GenericResponse executeSafely(LongRunningTask task,
			RequestHandler<? extends GenericResponse, LongRunningTask> handler) {
		GenericResponse result;
		try {
			result = executeTask(task, handler);
		} catch( ServiceException e ) {
			result = failedResponse(e);
		}
		return result;
	}
	
	/**
	 * Works like executeSafely but also covers a failure to save the new task, in which case the
	 * handler is never called.
	 */
	public GenericResponse executeByFileNameSafely(String fileName, LongRunningTaskType taskType,
			RequestHandler<? extends GenericResponse, LongRunningTask> handler) {
		GenericResponse result;
		try {
			result = submitTask(fileName, taskType, handler);
		} catch( ServiceException e ) {
			result = failedResponse(e);
		}
		return result;
	}
	
	/**
	 * Each file name gets its own new task and one response, and the responses keep the input
	 * order.
	 */
	@Override
	public List<GenericResponse> submitTasks(List<String> storedServicePositionContainers,
			LongRunningTaskType taskType,
			RequestHandler<? extends GenericResponse, LongRunningTask> handler) {
		List<GenericResponse> result = new ArrayList<GenericResponse>();
		for( String activationFileName : storedServicePositionContainers ){
			GenericResponse response = executeByFileNameSafely(activationFileName, taskType, handler);
			result.add(response);
		}
		return result;
	}
	
	@Override
	public List<GenericResponse> processTasks(List<LongRunningTask> longRunningTaskList,
			RequestHandler<? extends GenericResponse, LongRunningTask> handler) {
		List<GenericResponse> result = new ArrayList<GenericResponse>();
		for( LongRunningTask task : longRunningTaskList ){
			GenericResponse response = executeSafely(task, handler);
			result.add(response);
		}
		return result;
	}
	
	public LongRunningTask createTask(String fileName, LongRunningTaskType taskType) {
		LongRunningTask task = new LongRunningTask();
		task.setTaskFileName(fileName);
		task.setStatus(LongRunningTaskStatus.PENDING.getValue());
		task.setTaskType(taskType.getValue());
		return task;
	}
	
	public LongRunningTask saveTaskByFileName(String fileName, LongRunningTaskType taskType)
			throws ServiceException {
		try {
			// The saved task itself is returned, so a reused file name does not pick up an
			// earlier task.
			LongRunningTask task = createTask(fileName, taskType);
			longRunningTaskDao.create(task);
			return task;
		} catch( DaoException e ) {
			throw new ServiceException(e);
		}
	}
	
	/**
	 * Unlike saveTaskByFileName, this persists a task the caller already built and returns
	 * nothing.
	 */
	public void saveTask(LongRunningTask task) throws ServiceException {
		try {
			longRunningTaskDao.create(task);
		} catch( DaoException e ) {
			throw new ServiceException(e);
		}
	}
	
	@Override
	public List<LongRunningTask> getTasks() throws ServiceException {
		try {
			List<LongRunningTask> resultList = new ArrayList<LongRunningTask>();
			// Pending tasks come first in the result and failed ones after them. No other status
			// is returned, so failed tasks are offered for another run.
			List<LongRunningTask> failedList = longRunningTaskDao.findByField("status",
					LongRunningTaskStatus.FAILED.getValue());
			resultList.addAll(longRunningTaskDao.findByField("status", LongRunningTaskStatus.PENDING
					.getValue()));
			resultList.addAll(failedList);
			return resultList;
		} catch( DaoException e ) {
			throw new ServiceException(e);
		}
	}
}
