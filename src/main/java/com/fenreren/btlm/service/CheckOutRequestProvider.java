/*
 * Builds the check-out request for one store id, or throws ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.CheckOutRequest;
import com.fenreren.btlm.service.model.ServiceException;

public interface CheckOutRequestProvider {
    CheckOutRequest getCheckOutRequest(int storeId) throws ServiceException;
}
