/*
 * Reads a saved check-in JSON file from the pending-input directory and posts its text to the
 * configured check-in URL. The response is judged by HTTP status alone, and the raw body is kept
 * alongside the result.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.IoUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.common.ResponseEntity;
import com.fenreren.btlm.exception.ApiException;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.model.dto.BtlmConfig;
import com.fenreren.btlm.model.dto.CheckInSendingResponse;
import com.fenreren.btlm.service.CheckInSendingService;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.model.ServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CheckInSenderServiceImpl implements CheckInSendingService {
	
	@Inject
	private RequestExecutor httpClient;
	
	@Inject
	private ConfigProvider configService;

	@Override
	public CheckInSendingResponse sendCheckIn(String jsonFileName)
			throws ServiceException {
		
		try {
			// This is the same directory the check-in service writes to, so the name passed in
			// must be one that was persisted there.
			File jsonDir = AndroidUtil.getOrCreateExternalDir(configService.getConfig().getPendingInputFilesDir());
			File jsonFile = new File(jsonDir,jsonFileName);
			String json = IoUtils.readStream(new FileInputStream(jsonFile));
			return sendCheckInByString(json);
		}catch (ApiException | IOException e) {
			Logger.logError(this.getClass().getName(), "sendCheckInByFile", e);
			throw new ServiceException(e);
		}
	}

	/**
	 * Public so that a JSON string can be sent directly, without a file; the file-based method
	 * ends up here.
	 */
	public CheckInSendingResponse sendCheckInByString(String jsonCheckIn) throws ServiceException{
		try {
			BtlmConfig config = configService.getConfig();
			Map<String, Object> request = new HashMap<String, Object>();
			// The whole JSON document travels as the value of a single "message" field, not as the
			// request body itself.
			request.put("message", jsonCheckIn);
			ResponseEntity response = httpClient.postForResponse(config.getCheckInSendingUrl(), request);
			String httpResponse = response.getBody();
			Logger.logInfo(this.getClass().getName(), "sendCheckinByString - response: %s", httpResponse);
			CheckInSendingResponse serverResponse = new CheckInSendingResponse();
			serverResponse.setRawResponse(httpResponse);
			// only 204 No Content counts as success
			if(response.getStatusCode().getValue() == 204) {
				serverResponse.setOperationSuccess(true);
			} else {
				serverResponse.setOperationSuccess(false);
			}
			return serverResponse;
		}catch (WrappedException e) {
			Logger.logError(this.getClass().getName(), "sendCheckInByString", e);
			throw new ServiceException(e);
		}
	}
}
