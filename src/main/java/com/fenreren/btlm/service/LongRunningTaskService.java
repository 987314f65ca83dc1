/*
 * Runs long-running work through a RequestHandler that maps a LongRunningTask to a GenericResponse
 * subtype. The work can be one task given by id and type, many ids under a single type, or an
 * existing task list. Only submitTask and getTasks declare ServiceException; the list-returning
 * submitTasks and processTasks declare no checked exception.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.model.enu.LongRunningTaskType;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface LongRunningTaskService {
    GenericResponse submitTask(
            final String taskId,
            final LongRunningTaskType taskType,
            final RequestHandler<? extends GenericResponse, LongRunningTask> requestHandler)
    throws ServiceException;

    List<LongRunningTask> getTasks() throws ServiceException;

    List<GenericResponse> submitTasks(
            final List<String> taskIds,
            final LongRunningTaskType taskType,
            final RequestHandler<? extends GenericResponse, LongRunningTask> requestHandler);

    List<GenericResponse> processTasks(
            final List<LongRunningTask> tasks,
            final RequestHandler<? extends GenericResponse, LongRunningTask> requestHandler);
}
