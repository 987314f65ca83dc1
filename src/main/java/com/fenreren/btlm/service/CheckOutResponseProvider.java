package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.CheckOutResponse;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Sends a pending check-out file, named by its file name, and returns the response.
 */
public interface CheckOutResponseProvider {
    CheckOutResponse sendCheckOutFile(String code) throws ServiceException;
}
