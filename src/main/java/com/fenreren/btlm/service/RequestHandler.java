package com.fenreren.btlm.service;

import com.fenreren.btlm.service.model.WrappedServiceException;

/***
 * Handles web services requests
 * 
 * @param <Response>
 *            response of the web service request
 * @param <Param>
 *            parameters for the request
 */
public interface RequestHandler<Response, Param> {
	/***
	 * Handles a web service request
	 * 
	 * @param params
	 *            parameters to be sent to the web service
	 * @return web service response
	 * @throws WrappedServiceException
	 *             if the request fails
	 */
	Response handle(Param params) throws WrappedServiceException;
}
