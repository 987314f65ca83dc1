package com.fenreren.btlm.service;

import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.dto.ActivationSendingResponse;
import com.fenreren.btlm.model.dto.PhotoUploadResponse;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface ActivationUploader {
	/**
	 * Sends the activation data; photos go separately through uploadPhotos.
	 */
	ActivationSendingResponse sendActivation(ActivationImpl activation) throws ServiceException;

	/**
	 * Uploads the photos in the activation
	 * 
	 * @param activation
	 * @return a list with the uploads responses to be processed
	 */
	List<PhotoUploadResponse> uploadPhotos(ActivationImpl activation);
}
