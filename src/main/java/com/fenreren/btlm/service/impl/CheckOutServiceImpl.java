/*
 * Builds check-out requests and runs the store check-out flow over many DAOs. buildCheckOutRequest
 * narrows a request to one activation. It loads the store trademark, and buildStoreCheckout then
 * assembles the store, its check-in, a check-out at zero location and the extra properties.
 * getStoreTrademarks attaches only implementations matching the activation id and start time.
 * submitCheckOut saves the check-out, writes the request JSON to a file named by a fresh
 * identifier, and hands that file to the long-running task service. uploadVisitPhotos queues photo
 * files the same way, and validateCheckOut checks exhibitions, questionnaires and indicators in
 * that order.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.exception.ApiException;
import com.fenreren.btlm.dao.ActivationImplDao;
import com.fenreren.btlm.dao.CheckInDao;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.StoreExtraPropertyDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.dto.CheckOutRequest;
import com.fenreren.btlm.model.dto.StoreCheckout;
import com.fenreren.btlm.service.CheckOutRequestFactory;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.DateProviderHolder;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.common.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.common.Identifiable;
import com.fenreren.btlm.common.IoUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.CheckOutDao;
import com.fenreren.btlm.dao.LongRunningTaskDao;
import com.fenreren.btlm.dao.StoreTrademarkPhotoDao;
import com.fenreren.btlm.dao.TrademarkExtraPropertyDao;
import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.model.TrademarkExtraProperty;
import com.fenreren.btlm.model.dto.CheckOutResponse;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.model.dto.PhotoUploadResponse;
import com.fenreren.btlm.model.enu.CheckOutValidationErrorEnum;
import com.fenreren.btlm.model.enu.LongRunningTaskType;
import com.fenreren.btlm.service.ActivationRepository;
import com.fenreren.btlm.service.CheckOutRequestProvider;
import com.fenreren.btlm.service.CheckOutResponseProvider;
import com.fenreren.btlm.service.CheckOutService;
import com.fenreren.btlm.service.LongRunningTaskService;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.RequestHandler;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.model.WrappedServiceException;
import com.fenreren.btlm.service.serializer.CheckOutRequestSerializer;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Builds a checkout request for a single activation. It holds one store checkout, whose store
 * trademarks carry only activations matching this one.
 *
 * Check-out workflow for one store: saving the record, queuing it for sending, queuing its photo
 * uploads and checking that all required inputs are complete.
 */
public class CheckOutServiceImpl implements CheckOutRequestFactory, CheckOutService
{
	@Inject
	private PromoterPropertyDao promoterDao;

	@Inject
	private StoreDao storeDao;

	@Inject
	private CheckInDao checkInDao;

	@Inject
	private StoreExtraPropertyDao storeExtraPropertyDao;

	@Inject
	private StoreTrademarkDao storeTrademarkDao;

	/**
	 * This is one of two injected DateProviderHolder fields: configService supplies the date in
	 * buildStoreCheckout, and clockProvider below supplies currentDate.
	 */
	@Inject
	private DateProviderHolder configService;

	@Inject
	private ActivationImplDao activationDao;

	@Inject
	private ConfigProvider configProvider;


	/**
	 * For each answer whose question supports photos and names a non-blank photo file, sets its
	 * creation time from that file's last-modified time in the configured photo directory. An
	 * ApiException while locating a file propagates and stops the loop.
	 */
	private void loadPhotoCreationTimes(List<ActivationImpl> activationImplList) throws ApiException
	{
		for (ActivationImpl activationImpl : activationImplList) {
			Collection<ActivationQuestionAnswer> questionAnswerList = activationImpl.getActivationQuestionAnswerList();
			for (ActivationQuestionAnswer questionAnswer : questionAnswerList) {
				if (questionAnswer.getQuestionId().isPhotoSupported() && !org.apache.commons.lang3.StringUtils.isBlank(questionAnswer.getPhoto())) {
					File file = AndroidUtil.getExistingExternalFile(configProvider.getConfig().getPhotoDir(),
							questionAnswer.getPhoto());
					questionAnswer.setPhotoCreationTime(new Date(file.lastModified()));
				}
			}
		}
	}

	private List<StoreTrademark> getStoreTrademarks(ActivationImpl activationImpl) throws ServiceException
	{
		try {
			// Finds every store trademark row for the activation's store and trademark pair. Each
			// row then gets only the implementations matching this activation id and start time,
			// so other activations and other visits are left out.
			int storeId = activationImpl.getStoreTrademarkId().getStoreId().getId();
			int trademarkId = activationImpl.getStoreTrademarkId().getTrademarkId().getId();

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("store_id", storeId);
			params.put("trademark_id", trademarkId);
			List<StoreTrademark> storeTrademarkList = storeTrademarkDao.findByFields(params);

			for (StoreTrademark storeTrademark : storeTrademarkList) {
				// A new map is built for each trademark rather than reusing the outer one, so
				// store_id and trademark_id do not become part of the implementation query.
				params = new HashMap<String, Object>();
				params.put("store_trademark_id", storeTrademark.getId());
				params.put("activation_id", activationImpl.getActivationId().getId());
				params.put("start_time", activationImpl.getStartTime());
				List<ActivationImpl> activationImplList = activationDao.findByFields(params);
				// Photo times are filled in before the list is attached, so the attached
				// implementations already carry them.
				loadPhotoCreationTimes(activationImplList);

				storeTrademark.setActivationImplList(activationImplList);
				// Category lists are set to empty for every returned store trademark.
				storeTrademark.setStoreTrademarkCategoryList(new ArrayList<>());
			}
			return storeTrademarkList;
		} catch (DaoException pE) {
			throw new ServiceException(pE);
		} catch (ApiException pE) {
			throw new ServiceException(pE);
		}
	}

	private StoreCheckout buildStoreCheckout(ActivationImpl activationImpl) throws ServiceException
	{
		try {
			int storeId = activationImpl.getStoreTrademarkId().getStoreId().getId();
			StoreCheckout storeCheckout = new StoreCheckout();
			Store store = storeDao.findById(storeId);
			// Only the first check-in found for the store is used.
			CheckIn checkIn = checkInDao.findFirstByField("store_id", storeId);
			CheckOut checkOut = new CheckOut();
			// Promoter location is fixed at 0.0, 0.0. The time comes from the injected date
			// provider as a millisecond string.
			checkOut.setPromoterLatitude(0.0D);
			checkOut.setPromoterLongitude(0.0D);
			checkOut.setDateTime(DateUtils.toMillisString(configService.getDateProvider().getDate()));

			List<StoreExtraProperty> extraPropertiesWithinActivation = storeExtraPropertyDao.findByField("store_id",
					storeId);
			// A property named "activation" with value "true" is appended to the list returned by
			// the DAO for this store.
			extraPropertiesWithinActivation.add(new StoreExtraProperty("activation", String.valueOf(true)));
			List<StoreTrademark> storeTrademarks = getStoreTrademarks(activationImpl);

			storeCheckout.setId(store.getId());
			storeCheckout.setName(store.getName());
			storeCheckout.setCheckIn(checkIn);
			storeCheckout.setCheckOut(checkOut);
			storeCheckout.setStoreExtraProperties(extraPropertiesWithinActivation);
			storeCheckout.setStoreTrademarkList(storeTrademarks);
			return storeCheckout;
		} catch (DaoException pE) {
			throw new ServiceException(pE);
		}
	}

	@Override
	public CheckOutRequest buildCheckOutRequest(ActivationImpl activationImpl) throws ServiceException
	{
		try {
			CheckOutRequest checkOutRequest = new CheckOutRequest();
			// All promoter properties are included, unfiltered.
			checkOutRequest.setPromoterPropertyList(promoterDao.findAll());
			StoreCheckout storeCheckout = null;
			List<StoreCheckout> storeCheckoutList = new ArrayList<StoreCheckout>();

			// The implementation's store trademark is replaced by the freshly loaded row with an
			// empty indicator list, before buildStoreCheckout reads store and trademark ids from
			// it. The caller's activationImpl object is changed as a result.
			StoreTrademark storeTrademark = storeTrademarkDao.findById(activationImpl.getStoreTrademarkId().getId());
			storeTrademark.setTrademarkIndicatorInputList(new ArrayList<>());
			activationImpl.setStoreTrademarkId(storeTrademark);

			storeCheckout = buildStoreCheckout(activationImpl);
			storeCheckoutList.add(storeCheckout);

			checkOutRequest.setStoreCheckoutList(storeCheckoutList);
			return checkOutRequest;
		} catch (DaoException pE) {
			throw new ServiceException(pE);
		}
	}

	@Inject
	private CheckOutDao checkOutDao;
	@Inject
	private CheckOutRequestProvider checkOutRequestProvider;
	@Inject
	private DateProviderHolder clockProvider;
	@Inject
	private ConfigProvider settingsService;
	@Inject
	private ContextProvider appDirectory;
	@Inject
	private Identifiable idGenerator;
	@Inject
	private LongRunningTaskService longRunningTaskService;
	@Inject
	private LongRunningTaskDao pendingTaskDao;
	@Inject
	private CheckOutResponseProvider checkOutRemoteService;
	@Inject
	private StoreService storeStatusService;
	@Inject
	private ActivationRepository activationRepository;
	@Inject
	private PhotoFileService photoUploadService;
	@Inject
	private StoreTrademarkPhotoDao storeTrademarkPhotoDao;
	@Inject
	private TrademarkExtraPropertyDao trademarkExtraPropertyDao;

	private Date currentDate() {
		return clockProvider.getDateProvider().getDate();
	}

	public void saveCheckOut(CheckOut checkOut) throws ServiceException {
		try {
			checkOutDao.create(checkOut);
		} catch (DaoException daoException) {
			throw new ServiceException(daoException);
		}
	}

	private String saveJsonRequest(String json, String jsonFileName)
			throws ServiceException {
		try {
			File pendingTasksDir = AndroidUtil.getOrCreateExternalDir(settingsService
					.getConfig().getPendingInputFilesDir());
			File jsonFile = new File(pendingTasksDir, jsonFileName);
			IoUtils.writeFile(json, jsonFile, Charset.forName("UTF-8"));
			return jsonFileName;
		} catch (ApiException apiException) {
			throw new ServiceException(apiException);
		} catch (IOException ioException) {
			throw new ServiceException(ioException);
		}
	}

	@Override
	public CheckOutResponse submitCheckOut(final CheckOut checkOutInput)
			throws ServiceException {
		try {
			// An existing check-out for the store is deleted here. The new record is still
			// saved below.
			CheckOut checkOut = checkOutDao.findFirstByField("store_id", checkOutInput.getStoreId().getId());
			if (checkOut != null) {
				checkOutDao.delete(checkOut);
			}
			
			// The generated identifier plus ".json" becomes the name that links the saved
			// check-out, the JSON request file and the long-running task.
			String jsonFileName = idGenerator.getIdentifier() + ".json";
			// The caller's object is stamped with the current epoch milliseconds and the file name
			// before saving, so the caller sees these values too.
			checkOutInput.setDateTime(String.valueOf(currentDate().getTime()));
			checkOutInput.setTaskFileName(jsonFileName);
			saveCheckOut(checkOutInput);
			Logger.logInfo(
					"com.fenreren.btlm.service.impl.CheckOutServiceImpl",
					"executeCheckout - checkout saved, checkout:",
					checkOutInput != null ? checkOutInput.toString() : "null");
			
			// The request is built by store id only after the check-out has been saved.
			CheckOutRequest checkOutRequest = checkOutRequestProvider.getCheckOutRequest(checkOutInput.getStoreId().getId());
			CheckOutRequestSerializer serializer = new CheckOutRequestSerializer();
			String json = serializer.serialize(checkOutRequest);
			// The JSON is written as UTF-8 under the pending input directory. The task handler
			// later passes the task's file name to sendCheckOutFile.
			saveJsonRequest(json, jsonFileName);
			Logger.logInfo(
					"com.fenreren.btlm.service.impl.CheckOutServiceImpl",
					"executeCheckout - request built and saved to file as json, checkOutRequest: %s, jsonFileName: %s",
					checkOutRequest != null ? checkOutRequest.toString()
							: "null", jsonFileName);
			
			// The stored record is re-read here. It is final because the anonymous handler
			// captures it and updates it.
			final CheckOut storedCheckOut = getCheckOut(checkOutInput.getStoreId().getId());
			// The cast takes the task service's result for CHECKOUT_SENDING as a CheckOutResponse.
			CheckOutResponse checkOutResponse = (CheckOutResponse) longRunningTaskService
					.submitTask(jsonFileName, LongRunningTaskType.CHECKOUT_SENDING,
					new RequestHandler<GenericResponse, LongRunningTask>() {
						@Override
						public GenericResponse handle(LongRunningTask pendingTask)
								throws WrappedServiceException {
							try {
								// The record is marked synchronized and saved before sending. If
								// the send throws ServiceException, the flag is set back to false
								// and saved, and the failure is rethrown wrapped.
								if(storedCheckOut!=null) storedCheckOut.setSynchronize(true);
								checkOutDao.update(storedCheckOut);
								return checkOutRemoteService.sendCheckOutFile(pendingTask.getTaskFileName());
							} catch (ServiceException httpException) {
								Logger.logError(
										"com.fenreren.btlm.service.impl.CheckOutServiceImpl",
										"executeCheckout", httpException);
								if(storedCheckOut!=null) {
									storedCheckOut.setSynchronize(false);
									try {
										checkOutDao.update(storedCheckOut);
									} catch (DaoException e) {
										e.printStackTrace();
									}
								}
								throw new WrappedServiceException(httpException);
							} catch (DaoException e) {
								Logger.logError(
										"com.fenreren.btlm.service.impl.CheckOutServiceImpl",
										"executeCheckout", e);
								e.printStackTrace();
								throw new WrappedServiceException(e);
							}
						}
					});
			
			Logger.logInfo(
					"com.fenreren.btlm.service.impl.CheckOutServiceImpl",
					"executeCheckout - checkout sending executed, checkoutResponse",
					checkOutResponse != null ? checkOutResponse.toString()
							: "null");
			return checkOutResponse;
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.CheckOutServiceImpl", "executeCheckout", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public List<PhotoUploadResponse> uploadVisitPhotos(int storeId) throws ServiceException{
		try {
			List<String> taskFileNames = new ArrayList<String>();
			// The store's check-in photo goes first in the list, followed by every photo of every
			// store trademark of the store.
			taskFileNames.add(checkInDao.findFirstByField("store_id", storeId).getPhoto());
			
			List<StoreTrademark> storeTrademarks = storeTrademarkDao.findByField("store_id", storeId);
			for (StoreTrademark storeTrademark : storeTrademarks) {
				List<StoreTrademarkPhoto> storeTrademarkPhotos = storeTrademarkPhotoDao.findByField("store_trademark_id", storeTrademark.getId());
				for (StoreTrademarkPhoto storeTrademarkPhoto : storeTrademarkPhotos) {
					taskFileNames.add(storeTrademarkPhoto.getPhoto());
				}
			}
			
			// Each file name becomes its own PHOTO_UPLOAD task. The double cast through a raw List
			// returns the results as PhotoUploadResponse without checking any element.
			return (List<PhotoUploadResponse>) (List) longRunningTaskService.submitTasks(taskFileNames, LongRunningTaskType.PHOTO_UPLOAD, new RequestHandler<GenericResponse, LongRunningTask>() {
				@Override
				public GenericResponse handle(LongRunningTask task) throws WrappedServiceException {
					try {
						return photoUploadService.uploadPhoto(task.getTaskFileName());
					} catch (ServiceException e) {
						throw new WrappedServiceException(e);
					}
				}
			});
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.CheckOutServiceImpl", "executeCheckoutPhotoUpload", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public CheckOutValidationErrorEnum validateCheckOut(int storeId)
			throws ServiceException {
		// null means the store passes. Otherwise the value names the incomplete area, with
		// exhibition and questionnaire failures combined into one value.
		CheckOutValidationErrorEnum validationResult = null;
		try {
			// SUPZ1. Getting config input flags
			List<StoreTrademark> storeTrademarks = storeTrademarkDao
					.findByField("store_id", storeId);
			boolean requiredExhibition = isExhibitionRequired(storeTrademarks);
			boolean requiredQuestionnaire = isQuestionnaireRequired(storeTrademarks);
			// SUPZ2. Final Validation process
			// Stage 1. Validate exhibition inputs
			if (requiredExhibition) {
				boolean activeExhibition = storeStatusService.isStoreActive(storeId);
				if (!activeExhibition) {
					validationResult = CheckOutValidationErrorEnum.INCOMPLETE_EXHIBITION_INPUT;
				}
			}
			// Stage 2. Validate questionnaire inputs
			if (requiredQuestionnaire) {
				boolean activeQuestionnaire = false;
				for (StoreTrademark storeTrademark : storeTrademarks) {
					// The store trademark's trademark id is passed as the activations type. The
					// loop stops at the first trademark with an unanswered activation.
					activeQuestionnaire = activationRepository.areAllActivationsAnswered(
							storeTrademark.getTrademarkId().getId(),
							storeTrademark.getStoreId());
					if (!activeQuestionnaire) {
						break;
					}
				}
				if (!activeQuestionnaire) {
					// For example, with both flags true, an inactive store and one trademark with
					// an unanswered activation, the result is INCOMPLETE_QUESTIONNAIRE_EXHIBITION.
					validationResult = validationResult != null ? CheckOutValidationErrorEnum.INCOMPLETE_QUESTIONNAIRE_EXHIBITION
							: CheckOutValidationErrorEnum.INCOMPLETE_QUESTIONNAIRE;
				}
			}
			// Stage 3. Validate indicators inputs
			if (validationResult == null) {
				// Indicators are checked only when the earlier stages passed, so an indicator
				// error never replaces or joins another error. Zero products or no visit fails
				// here.
				int countProducts = storeStatusService.countStoreProducts(storeId);
				boolean hasVisit = storeStatusService.isStoreVisited(storeId);
				if (countProducts == 0 || !hasVisit) {
					validationResult = CheckOutValidationErrorEnum.INCOMPLETE_INDICATOR_INPUT;
				}
			}
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.CheckOutServiceImpl", "validateStoreForCheckout", e);
			throw new ServiceException(e);
		}
		return validationResult;
	}

	@Override
	public CheckOut getCheckOut(int storeId) throws ServiceException {
		CheckOut checkOut = null;
		try {
			List<CheckOut> checkOutList = checkOutDao.findByField("store_id", storeId);
			// Returns the first check-out for the store, or null when the list is null or empty.
			if(checkOutList!=null && checkOutList.size()>0){
				checkOut = checkOutList.get(0);
			}
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.CheckOutServiceImpl", "findByStore", e);
			throw new ServiceException(e);
		}
		return checkOut;
	}
	
	@Override
	public void deleteCheckOut(String storeId) throws ServiceException {
		try {
			// Deletes every check-out matching the store id, one at a time; if nothing matches,
			// nothing happens.
			List<CheckOut> checkOutList = checkOutDao.findByField("store_id", storeId);
			for (CheckOut obj : checkOutList) {
				checkOutDao.delete(obj);
			}
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.CheckOutServiceImpl", "deleteCheckOutByStore", e);
			throw new ServiceException(e);
		}
	}
	

	public boolean isExhibitionRequired(List<StoreTrademark> storeTrademarks)
			throws DaoException {
		return hasTrademarkFlag(storeTrademarks,
				"exhibiciones_requeridas");
	}

	public boolean isQuestionnaireRequired(
			List<StoreTrademark> storeTrademarks) throws DaoException {
		return hasTrademarkFlag(storeTrademarks,
				"cuestionarios_requeridos");
	}

	/**
	 * Returns the flag value from the first store trademark whose trademark has a property with
	 * this key; later trademarks are not consulted, and with no such property the result is false.
	 * BooleanUtils.toBoolean accepts "true", "yes", "on", "y" or "t" in any case, so a first match
	 * of "no" gives false even if a later one says "true".
	 */
	private boolean hasTrademarkFlag(List<StoreTrademark> storeTrademarks,
			String flagName) throws DaoException {
		boolean exhibitionRequired = false;
		for (StoreTrademark storeTrademark : storeTrademarks) {
			Map<String, Object> fieldValues = new HashMap<String, Object>();
			fieldValues.put("trademark_id", storeTrademark.getTrademarkId().getId());
			fieldValues.put("key", flagName);
			TrademarkExtraProperty registeredProperty = trademarkExtraPropertyDao
					.findFirstByFields(fieldValues);
			if (registeredProperty != null) {
				exhibitionRequired = org.apache.commons.lang3.BooleanUtils.toBoolean(registeredProperty.getValue());
				break;
			}
		}
		return exhibitionRequired;
	}
}
