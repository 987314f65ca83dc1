package com.fenreren.btlm.service;

import com.fenreren.btlm.model.TrackLocation;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;

public interface TrackLocationService {
	
	void saveLocation(TrackLocation trackLocation) throws ServiceException;
	
	/**
	 * Batch form of saveLocation; it takes an ArrayList rather than any List.
	 */
	void saveLocations(ArrayList<TrackLocation> locations) throws ServiceException;

	ArrayList<TrackLocation> getLocationsSince(long i) throws ServiceException;
	
	long countLocations() throws ServiceException;
}
