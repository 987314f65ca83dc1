/*
 * Sends check-ins in two forms: one for the first stored check-in of a store, and one for the
 * promoter's home built from a location. Both build a check-out request, serialize it, save it to
 * a named JSON file and submit a long-running task whose handler sends that file through
 * CheckInSendingService. The home check-in is gated by a "home_checkin_tried" promoter property.
 * Once that property is set, later calls return null without sending anything.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Identifiable;
import com.fenreren.btlm.common.IoUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.dao.CheckInDao;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.exception.ApiException;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.dto.CheckInSendingResponse;
import com.fenreren.btlm.model.dto.CheckOutRequest;
import com.fenreren.btlm.model.dto.CustomLocation;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.model.enu.LongRunningTaskType;
import com.fenreren.btlm.service.CheckInLocationService;
import com.fenreren.btlm.service.CheckInSendingService;
import com.fenreren.btlm.service.CheckOutRequestBuilder;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.LongRunningTaskService;
import com.fenreren.btlm.service.RequestHandler;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.service.model.WrappedServiceException;
import com.fenreren.btlm.service.serializer.CheckOutRequestSerializer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public class CheckInSendingServiceImpl implements CheckInLocationService {

	@Inject
	private Identifiable fileNameProvider;
	@Inject
	private CheckOutRequestBuilder checkOutRequestBuilder;
	@Inject
	private CheckInDao checkInDao;
	@Inject
	private ConfigProvider configService;
	@Inject
	private LongRunningTaskService longRunningTaskService;
	@Inject
	private CheckInSendingService checkInSenderService;
	@Inject
	private PromoterPropertyDao promoterPropertyDao;

	/**
	 * Same behaviour as the activation service's helper: writes UTF-8 JSON into the pending-input
	 * directory and turns API or IO failures into ServiceException.
	 */
	private String persistJson(String json, String jsonFileName)
			throws ServiceException {
		try {
			File destDir = AndroidUtil
					.getOrCreateExternalDir(configService.getConfig()
							.getPendingInputFilesDir());
			File jsonFile = new File(destDir, jsonFileName);
			IoUtils.writeFile(json, jsonFile, Charset.forName("UTF-8"));
			return jsonFileName;
		} catch (ApiException | IOException e) {
			Logger.logError(this.getClass().getName(), "persistJson", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public CheckInSendingResponse sendStoreCheckIn(Integer id) throws ServiceException {
		try {
			String jsonFileName = fileNameProvider.getIdentifier() + ".json";
			// If the store has no check-in, checkin is null; the builder then fails on
			// checkin.getStoreId() and the failure comes back as ServiceException.
			CheckIn checkin = checkInDao.findFirstByField("store_id", id);
			CheckOutRequest checkInRequest = checkOutRequestBuilder
					.buildFromCheckIn(checkin);
			final CheckOutRequestSerializer jsonSerializer = new CheckOutRequestSerializer();
			String json = jsonSerializer.serialize(checkInRequest);
			// Saved before submission because the task handler loads the request by this file
			// name.
			persistJson(json, jsonFileName);
			Logger
					.logInfo(
							this.getClass().getName(),
							"executeCheckInSending - request built and saved to file as json,"
									+ " checkOutRequest: %s, jsonFileName: %s",
							checkInRequest != null ? checkInRequest.toString()
									: "null", jsonFileName);
			// Relies on the handler's CheckInSendingResponse being returned by submitTask
			// unchanged in type.
			CheckInSendingResponse response = (CheckInSendingResponse) longRunningTaskService
					.submitTask(jsonFileName, LongRunningTaskType.CHECK_IN_SENDING,
							new RequestHandler<GenericResponse, LongRunningTask>() {

								@Override
								public GenericResponse handle(LongRunningTask param)
										throws WrappedServiceException {
									try {
										return checkInSenderService
												.sendCheckIn(param.getTaskFileName());
									} catch (ServiceException e) {
										Logger.logError(
												CheckInSendingServiceImpl.this
														.getClass().getName(),
												"executeCheckInSending", e);
										throw new WrappedServiceException(e);
									}
								}
							});
			Logger.logInfo(CheckInSendingServiceImpl.this.getClass().getName(),
					"executeCheckInSending - checkin sending executed, response %s", response);
			return response;
		} catch (DaoException e) {
			Logger.logError(this.getClass().getName(), "executeCheckInSending", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public synchronized CheckInSendingResponse sendHomeCheckIn(CustomLocation location)
			throws ServiceException {
		try {
			PromoterProperty prop = promoterPropertyDao.findFirstByField("key", "home_checkin_tried");
			// the home check-in is only attempted once
			if(prop == null || !org.apache.commons.lang3.BooleanUtils.toBoolean(prop.getValue())) {
				// The flag is written before building or sending, so if anything later fails, the
				// home check-in is still marked as tried and is not retried.
				promoterPropertyDao.create(new PromoterProperty("home_checkin_tried", org.apache.commons.lang3.BooleanUtils.toStringTrueFalse(true)));
				CheckOutRequest checkOutRequest = checkOutRequestBuilder
						.buildFromLocation(location);
				final String jsonFileName = fileNameProvider.getIdentifier() + ".json";
				final CheckOutRequestSerializer jsonSerializer = new CheckOutRequestSerializer();
				String json = jsonSerializer.serialize(checkOutRequest);
				persistJson(json, jsonFileName);
				Logger
						.logInfo(
								this.getClass().getName(),
								"executeHomeCheckInSending - request built and saved to file as json,"
										+ " checkInRequest: %s, jsonFileName: %s",
								checkOutRequest != null ? checkOutRequest.toString()
										: "null", jsonFileName);
				// Uses its own task type, HOME_CHECK_IN_SENDING, but the same file-based sender as
				// the store check-in.
				CheckInSendingResponse response = (CheckInSendingResponse) longRunningTaskService
						.submitTask(jsonFileName, LongRunningTaskType.HOME_CHECK_IN_SENDING,
								new RequestHandler<GenericResponse, LongRunningTask>() {
		
									@Override
									public GenericResponse handle(LongRunningTask param)
											throws WrappedServiceException {
										try {
											return checkInSenderService
													.sendCheckIn(param.getTaskFileName());
										} catch (ServiceException e) {
											Logger.logError(
													CheckInSendingServiceImpl.this
															.getClass().getName(),
													"executeHomeCheckInSending", e);
											throw new WrappedServiceException(e);
										}
									}
								});
				Logger.logInfo(CheckInSendingServiceImpl.this.getClass().getName(),
						"executeHomeCheckInSending - checkin sending executed, response %s", response);
				return response;
			} else {
				Logger.logInfo(this.getClass().getName(),
						"executeHomeCheckInSending - Home checkin already tried, not trying again");
			}
		} catch(DaoException e) {
			Logger.logError(this.getClass().getName(), "executeHomeCheckInSending", e);
			throw new ServiceException(e);
		}
		// Reached only when the flag was already true, so callers must handle a null response.
		return null;
	}




}
