/*
 * Sends a push-notification registration request and returns its response, and lists and saves
 * Notification records; every method declares ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.Notification;
import com.fenreren.btlm.model.dto.PnRegistrationRequest;
import com.fenreren.btlm.model.dto.PnRegistrationResponse;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface PushNotificationService {

	PnRegistrationResponse registerPn(PnRegistrationRequest request)
			throws ServiceException;

	List<Notification> getNotifications() throws ServiceException;

	void saveNotification(Notification n) throws ServiceException;
}
