/*
 * Sends an activation message to the configured activation URL, taking it either from a file in
 * the pending input directory or from a string. sendActivation reads the file into a string and
 * delegates to sendActivationByString. That method posts the text as the "message" parameter and
 * reports success only on an HTTP 204 response. Directory, file and transport errors each become
 * ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.IoUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.common.ResponseEntity;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.exception.ApiException;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.model.dto.ActivationSendingResponse;
import com.fenreren.btlm.model.dto.BtlmConfig;
import com.fenreren.btlm.service.ActivationSendingService;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.model.ServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivationSenderServiceImpl implements ActivationSendingService
{

	@Inject
	private RequestExecutor httpClient;

	@Inject
	private ConfigProvider configService;

	@Override
	public ActivationSendingResponse sendActivation(String pFilename) throws ServiceException
	{
		try {
			File dir = AndroidUtil.getOrCreateExternalDir(configService.getConfig().getPendingInputFilesDir());
			File activationFile = new File(dir, pFilename);
			// The whole file is read into one string; a missing file raises FileNotFoundException,
			// an IOException, which is wrapped below.
			String inputString = IoUtils.readStream(new FileInputStream(activationFile));
			return sendActivationByString(inputString);
		} catch (ApiException pE) {
			throw new ServiceException(pE);
		} catch (IOException pE) {
			throw new ServiceException(pE);
		}
	}

	public ActivationSendingResponse sendActivationByString(String pInputString) throws ServiceException
	{
		try {
			BtlmConfig config = configService.getConfig();

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("message", pInputString);

			Map<String, List<String>> headers = new HashMap<String, List<String>>();
			// Connection: Close asks the server to close the connection after this response
			// instead of keeping it alive.
			headers.put("Connection", Collections.<String>singletonList("Close"));

			ResponseEntity response = httpClient.execute(config.getActivationSendingUrl(), params, headers);

			String responseString = response.getBody();
			Logger.logInfo("com.fenreren.btlm.service.impl.ActivationSenderServiceImpl",
					"sendActivationByString - response: %s", responseString);

			ActivationSendingResponse result = new ActivationSendingResponse();
			// The raw body is kept whatever the status, so callers can read the text of a failed
			// call too.
			result.setRawResponse(responseString);

			// Only 204 counts as success; a 200 with a body, for example, is marked unsuccessful.
			if (response.getStatusCode().getValue() == 204) {
				result.setOperationSuccess(true);
			} else {
				result.setOperationSuccess(false);
			}
			return result;
		} catch (WrappedException pE) {
			Logger.logError("com.fenreren.btlm.service.impl.ActivationSenderServiceImpl", "sendActivationByString", pE);
			throw new ServiceException(pE);
		}
	}
}
