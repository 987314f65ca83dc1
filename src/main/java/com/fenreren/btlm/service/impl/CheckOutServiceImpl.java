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

/**
 * Builds a checkout request for a single activation. It holds one store checkout, whose store
 * trademarks carry only activations matching this one.
 */
public class CheckOutServiceImpl implements CheckOutRequestFactory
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

	@Inject
	private DateProviderHolder configService;

	@Inject
	private ActivationImplDao activationDao;

	@Inject
	private ConfigProvider configProvider;


	/**
	 * Only answers whose question supports photos and which name a photo get a creation time,
	 * taken from the file's last-modified time. File.lastModified returns 0 for a missing file,
	 * which gives the epoch date.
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

	/**
	 * Finds the store trademarks with the same store and trademark. Each one gets only the
	 * activations with this activation id and start time, plus an empty category list.
	 */
	private List<StoreTrademark> getStoreTrademarks(ActivationImpl activationImpl) throws ServiceException
	{
		try {
			int storeId = activationImpl.getStoreTrademarkId().getStoreId().getId();
			int trademarkId = activationImpl.getStoreTrademarkId().getTrademarkId().getId();

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("store_id", storeId);
			params.put("trademark_id", trademarkId);
			List<StoreTrademark> storeTrademarkList = storeTrademarkDao.findByFields(params);

			for (StoreTrademark storeTrademark : storeTrademarkList) {
				// A fresh map, because reusing the one above would add the store_id and
				// trademark_id filters to the activation query.
				params = new HashMap<String, Object>();
				params.put("store_trademark_id", storeTrademark.getId());
				params.put("activation_id", activationImpl.getActivationId().getId());
				params.put("start_time", activationImpl.getStartTime());
				List<ActivationImpl> activationImplList = activationDao.findByFields(params);
				loadPhotoCreationTimes(activationImplList);

				storeTrademark.setActivationImplList(activationImplList);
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
			// Reads the store id from the store trademark that buildCheckOutRequest has just set
			// on the activation.
			int storeId = activationImpl.getStoreTrademarkId().getStoreId().getId();
			StoreCheckout storeCheckout = new StoreCheckout();
			Store store = storeDao.findById(storeId);
			CheckIn checkIn = checkInDao.findFirstByField("store_id", storeId);
			CheckOut checkOut = new CheckOut();
			// Coordinates are fixed at 0.0, and the time is "now" from the date provider as a
			// millisecond string.
			checkOut.setPromoterLatitude(0.0D);
			checkOut.setPromoterLongitude(0.0D);
			checkOut.setDateTime(DateUtils.toMillisString(configService.getDateProvider().getDate()));

			List<StoreExtraProperty> extraPropertiesWithinActivation = storeExtraPropertyDao.findByField("store_id",
					storeId);
			// Appends "activation"="true" to the list the DAO returned. That list must be
			// modifiable, or add throws UnsupportedOperationException.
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

	/**
	 * Order matters: the store trademark is reloaded and set on the activation before
	 * buildStoreCheckout reads store and trademark ids from it.
	 */
	@Override
	public CheckOutRequest buildCheckOutRequest(ActivationImpl activationImpl) throws ServiceException
	{
		try {
			CheckOutRequest checkOutRequest = new CheckOutRequest();
			checkOutRequest.setPromoterPropertyList(promoterDao.findAll());
			StoreCheckout storeCheckout = null;
			List<StoreCheckout> storeCheckoutList = new ArrayList<StoreCheckout>();

			StoreTrademark storeTrademark = storeTrademarkDao.findById(activationImpl.getStoreTrademarkId().getId());
			// The reloaded store trademark set on the activation carries an empty indicator input
			// list.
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
}
