package com.fenreren.btlm.service;

import android.location.Location;

import com.fenreren.btlm.model.dto.CustomLocation;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * <p>
 * Service to convert a {@link Location} into a {@link String}
 * </p>
 */
public interface LocationFormatter {
	
	/**
	 * Format the received location
	 * 
	 * @param loc
	 *            Location to be formatted
	 * @return Formatted location
	 */
	String formatLocation(Location loc) throws ServiceException;

	/**
	 * Formats the CustomLocation type rather than an Android Location.
	 */
	String formatCustomLocation(CustomLocation loc) throws ServiceException;
}
