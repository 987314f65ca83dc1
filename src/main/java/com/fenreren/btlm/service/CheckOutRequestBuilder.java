/*
 * Builds a CheckOutRequest either from an existing CheckIn or from a CustomLocation; both paths
 * may fail with ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.dto.CheckOutRequest;
import com.fenreren.btlm.model.dto.CustomLocation;
import com.fenreren.btlm.service.model.ServiceException;

public interface CheckOutRequestBuilder {

	CheckOutRequest buildFromCheckIn(CheckIn checkIn)
			throws ServiceException;

	CheckOutRequest buildFromLocation(CustomLocation checkInPosition)
			throws ServiceException;

}
