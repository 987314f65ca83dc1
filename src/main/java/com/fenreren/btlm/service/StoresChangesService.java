/*
 * Fetches store changes for a code, either in full or as a delta.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.service.model.ServiceException;

public interface StoresChangesService {

	public StoresChangesResponse getStoresChanges(String code) throws ServiceException;

	StoresChangesResponse getStoresChangesDelta(String code) throws ServiceException;
}
