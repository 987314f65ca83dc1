/*
 * Sends a checkout JSON document to the server. sendCheckOutFile reads a named file from the
 * configured pending-input directory and hands its text to sendCheckOutByString. That method posts
 * the text as the "message" form field to the configured checkout URL and wraps the reply in a
 * CheckOutResponse whose received flag depends only on the HTTP status.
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
import com.fenreren.btlm.model.dto.BtlmConfig;
import com.fenreren.btlm.model.dto.CheckOutResponse;
import com.fenreren.btlm.service.CheckOutResponseProvider;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.model.ServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CheckOutSenderServiceImpl implements CheckOutResponseProvider {
	private static String TAG = "CheckOutSenderServiceImpl";

	@Inject
	private RequestExecutor requestExecutor;

	@Inject
	private ConfigProvider configProvider;

	@Override
	public CheckOutResponse sendCheckOutFile(String inputFileName) throws ServiceException {

		try {
			Logger.logInfo(TAG, "Recuperando archivo json...");
			
			// The directory is created if absent, so a missing directory surfaces as a
			// missing-file IOException when the file is opened below, not here.
			File dir = AndroidUtil.getOrCreateExternalDir(configProvider.getConfig().getPendingInputFilesDir());
			Logger.logInfo(TAG, "archivo a leer: %s", dir.getAbsolutePath());
			Logger.logInfo(TAG, "ya existe el archivo: %b", dir != null && dir.exists());
			
			
			File fichero = new File(dir, inputFileName);
			InputStream inputStream = new FileInputStream(fichero);
			// The whole file is read into one string before sending; an unreadable or absent file
			// becomes a ServiceException through the IOException branch.
			String inputFileContent = IoUtils.readStream(inputStream);
			// Mando el archivo json al servidor
			CheckOutResponse checkOutResponse = sendCheckOutByString(inputFileContent);

			return checkOutResponse;

		} catch (ApiException e) {
			Logger.logError(TAG, "sendCheckoutByFile", e);
			throw new ServiceException(e);
		} catch (IOException e) {
			Logger.logError(TAG, "sendCheckoutByFile", e);
			throw new ServiceException(e);
		}

	}

	public CheckOutResponse sendCheckOutByString(String jsonString) throws ServiceException {
		try {
			BtlmConfig btlmConfig = configProvider.getConfig();
			// Stays null only if postForResponse returns null, which the code below treats as an
			// empty, not-received reply.
			ResponseEntity responseEntity = null;
			Logger.logInfo(TAG, "manda string por post <<");
			Map<String, Object> formData = new HashMap();
			formData.put("message", jsonString);
			responseEntity = requestExecutor.postForResponse(btlmConfig.getCheckOutServiceUrl(), formData);

			// The empty string is the raw response whenever there is no response entity.
			String rawResponse = "";
			if (responseEntity != null) {
				rawResponse = responseEntity.getBody();
			}

			Logger.logInfo(TAG, "sendCheckoutByString - response: %s", rawResponse);

			CheckOutResponse checkOutResponse = new CheckOutResponse();
			checkOutResponse.setRawResponse(rawResponse);
			// Only status 204 counts as received. A 200 with a body, or any error status, gives
			// false while still keeping the raw body.
			if (responseEntity != null && responseEntity.getStatusCode().getValue() == 204) {
				checkOutResponse.setCheckoutReceived(true);
			} else{
				checkOutResponse.setCheckoutReceived(false);
			}

			return checkOutResponse;
		} catch (WrappedException e) {
			Logger.logError(TAG, "sendCheckoutByString", e);
			throw new ServiceException(e);
		} 
	}

}
