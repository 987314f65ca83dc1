package com.fenreren.btlm.service;

import com.fenreren.btlm.model.TrackLocation;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;

public interface TrackLocationService {
	
	void saveLocation(TrackLocation trackLocation) throws ServiceException;
	
	/**
	 * Deletes the given locations; it takes an ArrayList rather than any List.
	 */
	void deleteLocations(ArrayList<TrackLocation> locations) throws ServiceException;

	ArrayList<TrackLocation> getFirstLocations(long limit) throws ServiceException;
	
	long countLocations() throws ServiceException;
}
