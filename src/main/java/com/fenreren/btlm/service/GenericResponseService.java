package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.GenericResponse;

import java.util.List;

/**
 * Returns the stored generic responses; it declares no checked exception.
 */
public interface GenericResponseService {
    List<GenericResponse> executePendingTasks();
}
