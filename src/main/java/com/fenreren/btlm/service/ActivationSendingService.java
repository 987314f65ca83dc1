package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.ActivationSendingResponse;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * <p>
 * Sends the activations.
 * </p>
 */
public interface ActivationSendingService {

	/**
	 * Sends the activation identified by the given uuid.
	 * 
	 * @param uuid the uuid of the activation
	 * @return the attributes that the front-end needs to notify the promoter.
	 * @throws ServiceException
	 */
	ActivationSendingResponse sendActivation(String uuid) throws ServiceException;
	
}
