package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.GenericResponse;

import java.util.List;

/**
 * Runs the pending tasks and returns their responses; it declares no checked exception.
 */
public interface GenericResponseService {
    List<GenericResponse> executePendingTasks();
}
