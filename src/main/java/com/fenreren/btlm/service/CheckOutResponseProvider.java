package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.CheckOutResponse;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Looks up a check-out response by its string code.
 */
public interface CheckOutResponseProvider {
    CheckOutResponse sendCheckOutFile(String code) throws ServiceException;
}
