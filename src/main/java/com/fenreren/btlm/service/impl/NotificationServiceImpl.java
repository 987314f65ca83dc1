/*
 * Handles the backend side of push notifications plus a local notification store. registerPn
 * stamps the configured application id onto the request and posts it as JSON to the configured
 * registration URL. It then maps the reply into a response whose success flag depends on a status
 * of "OK". saveNotification timestamps a notification from the injected date provider before
 * persisting it. getNotifications asks the DAO for the one-day window ending at that provider's
 * current time. Data-layer and JSON errors are logged and rethrown as ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.DateUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.dao.NotificationDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Notification;
import com.fenreren.btlm.model.dto.BtlmConfig;
import com.fenreren.btlm.model.dto.PnRegistrationRequest;
import com.fenreren.btlm.model.dto.PnRegistrationResponse;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.DateProviderHolder;
import com.fenreren.btlm.service.PushNotificationService;
import com.fenreren.btlm.service.mapper.PnRegistrationRequestMapper;
import com.fenreren.btlm.service.mapper.PnRegistrationResponseMapper;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationServiceImpl implements PushNotificationService {

    // One day in milliseconds
    private static final long CACHE_TIME = 86400000L;

    @Inject
    private NotificationDao notificationDao;

    @Inject
    private RequestExecutor httpClient;


    @Inject
    private ConfigProvider configService;

    @Inject
    private DateProviderHolder timeService;

    @Override
    public PnRegistrationResponse registerPn(PnRegistrationRequest request) throws ServiceException {

        try {

            BtlmConfig config = configService.getConfig();
            String url = config.getPnRegistrationServiceUrl();

            // Mutates the caller's request object: the application id is filled in here, not by
            // the caller.
            request.setApplicationId(config.getPnsApplicationId());
            PnRegistrationRequestMapper requestMapper = new PnRegistrationRequestMapper();
            JSONObject jsonRequest = requestMapper.toJson(request);
            String strRequest = jsonRequest.toString();

            // Both headers declare JSON, matching the body produced by the request mapper.
            Map<String, List<String>> headers = new HashMap<String, List<String>>();
            headers.put("Content-Type", Collections.singletonList("application/json"));
            headers.put("Accept", Collections.singletonList("application/json"));
            String strResponse = httpClient.executeForBody(url, strRequest, headers);

            Logger.logInfo("com.fenreren.btlm.service.impl.NotificationServiceImpl",
                "sendRegistrationId - request: %s, response: %s", strRequest, strResponse);

            // Throws JSONException when the body is not a JSON object; the catch below turns it
            // into a ServiceException.
            JSONObject jResponse = new JSONObject(strResponse);

            PnRegistrationResponseMapper responseMapper = new PnRegistrationResponseMapper();

            PnRegistrationResponse response = responseMapper.parsePnRegistrationResponse(jResponse);

            // The raw body is kept on the response whether or not the status means success.
            response.setRawResponse(strResponse);
            // The comparison ignores case, so "ok" also counts as success. A null status gives
            // false, because equalsIgnoreCase is called on the literal.
            if ("OK".equalsIgnoreCase(response.getStatus())) {
                response.setOperationSuccess(true);
            } else {
                response.setOperationSuccess(false);
            }

            return response;

        } catch (JSONException | WrappedException ex) {
            Logger.logError("com.fenreren.btlm.service.impl.NotificationServiceImpl", "sendRegistrationId", ex);
            throw new ServiceException(ex);
        }

    }

    @Override
    public void saveNotification(Notification notification) throws ServiceException {
        try {
            // The time comes from the injected date provider, the same source getNotifications
            // uses to build its window.
            String timestamp = DateUtils.toMillisString(timeService.getDateProvider().getDate());
            notification.setDateTime(timestamp);
            notificationDao.create(notification);
        } catch (DaoException ex) {
            Logger.logError("com.fenreren.btlm.service.impl.NotificationServiceImpl", "persist", ex);
            throw new ServiceException(ex);
        }
    }

    @Override
    public List<Notification> getNotifications() throws ServiceException {
        try {
            long endTime = timeService.getDateProvider().getDate().getTime();
            // Example: an endTime of 1,000,000,000 ms gives a startTime of 913,600,000, which is
            // endTime minus 86,400,000.
            long startTime = endTime - CACHE_TIME;
            Logger.logInfo("com.fenreren.btlm.service.impl.NotificationServiceImpl",
                "findLast - startTime: %d, endTime: %d", startTime, endTime);
            return notificationDao.findByTimeRange(startTime, endTime);
        } catch (DaoException ex) {
            Logger.logError("com.fenreren.btlm.service.impl.NotificationServiceImpl", "findLast", ex);
            throw new ServiceException(ex);
        }
    }

}
