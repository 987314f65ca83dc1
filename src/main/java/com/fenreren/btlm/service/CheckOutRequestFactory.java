package com.fenreren.btlm.service;

import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.dto.CheckOutRequest;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * <p>
 * Service to build {@link CheckOutRequest} instances
 * </p>
 */
public interface CheckOutRequestFactory {

	/**
	 * Builds the check-out request from an activation.
	 */
	CheckOutRequest buildCheckOutRequest(ActivationImpl checkOut) throws ServiceException;

}
