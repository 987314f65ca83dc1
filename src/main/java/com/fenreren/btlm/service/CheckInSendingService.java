package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.CheckInSendingResponse;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * <p>
 * Service to send check-in
 * </p>
 */
public interface CheckInSendingService {

	/**
	 * Sends the check-in identified by this uuid.
	 */
	CheckInSendingResponse sendCheckIn(String checkInUuid)
			throws ServiceException;
}
