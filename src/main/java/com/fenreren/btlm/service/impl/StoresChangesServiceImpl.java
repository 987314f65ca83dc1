/*
 * Fetches store plan changes for a brand from the endpoint set in the inherited configuration and
 * parses the JSON body into a StoresChangesResponse. The brand id is sent as the promoterId
 * parameter through the injected RequestExecutor. Both the URL and the raw response are logged
 * before an empty or whitespace-only body is rejected.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.service.model.GenericServiceException;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.HashMap;
import java.util.Map;

public class StoresChangesServiceImpl extends AbstractStoresChangesService {

	@Inject
	private RequestExecutor httpClient;

	@Override
	public StoresChangesResponse getStoresChanges(String brandId)
			throws ServiceException {
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("promoterId", brandId);
			Logger.logInfo(
					"com.fenreren.btlm.service.impl.StoresChangesServiceImpl",
					"stores changes url: %s", getConfig()
							.getGetStoresPlanChanges());
			String json = httpClient.postForString(getConfig()
					.getGetStoresPlanChanges(), params);
			Logger.logInfo("com.fenreren.btlm.service.impl.StoresChangesServiceImpl",
					"Response: %s", json);
			// When org.apache.commons.lang3.StringUtils.isBlank(json) holds, the body is not parsed and
			// GenericServiceException is thrown.
			if (org.apache.commons.lang3.StringUtils.isBlank(json)) {
				throw new GenericServiceException();
			}
			return getLoginResponseHolder().parse(json);
		} catch (WrappedException e) {
			Logger.logError(
					"com.fenreren.btlm.service.impl.StoresChangesServiceImpl",
					"retrieveStoreChanges", e);
			throw new ServiceException(e);
		}
	}

}
