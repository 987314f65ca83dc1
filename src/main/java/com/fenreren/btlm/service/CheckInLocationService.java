package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.CheckInSendingResponse;
import com.fenreren.btlm.model.dto.CustomLocation;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * Two ways to check in: at a measured location, or by a known position id.
 */
public interface CheckInLocationService {

	/**
	 * Register a check in at the specified location.
	 * @param location The user's location.
	 * @return The result of the checkin.
	 * @throws ServiceException
	 */
	CheckInSendingResponse sendHomeCheckIn(CustomLocation location)
			throws ServiceException;

	/**
	 * Register a check in for the given position id.
	 * @param positionId The position id.
	 * @return The result of the checkin.
	 * @throws ServiceException
	 */
	CheckInSendingResponse sendStoreCheckIn(Integer positionId)
			throws ServiceException;

}
