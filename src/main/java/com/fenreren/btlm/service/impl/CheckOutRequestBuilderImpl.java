/*
 * Builds CheckOutRequest objects that carry every promoter property and a single StoreCheckout
 * entry. From a stored check-in, it loads the store, its extra properties and its trademarks from
 * the DAOs. From a location, it creates a synthetic home store with a new check-in stamped with
 * the current time. Each failure is rethrown as ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.DateUtils;
import com.fenreren.btlm.dao.CheckInDao;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.StoreExtraPropertyDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.dto.CheckOutRequest;
import com.fenreren.btlm.model.dto.CustomLocation;
import com.fenreren.btlm.model.dto.StoreCheckout;
import com.fenreren.btlm.service.CheckOutRequestBuilder;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckOutRequestBuilderImpl implements CheckOutRequestBuilder {

	@Inject
	private PromoterPropertyDao promoterPropertyDao;

	@Inject
	private CheckInDao checkInDao;

	@Inject
	private StoreDao storeDao;

	@Inject
	private StoreTrademarkDao storeTrademarkDao;

	@Inject
	private StoreExtraPropertyDao storeExtraPropertyDao;

	/**
	 * The store id comes from the check-in's store reference, so a check-in without a store, or a
	 * null check-in, fails with a NullPointerException here.
	 */
	private StoreCheckout buildStoreCheckout(CheckIn checkin)
			throws ServiceException {
		try {
			int id = checkin.getStoreId().getId();
			StoreCheckout store = new StoreCheckout();
			Store storeDb = storeDao.findById(id);
			List<StoreExtraProperty> lst = storeExtraPropertyDao.findByField(
					"store_id", (Object) id);
			// The "chki" marker is appended to the list returned by the DAO, so that list must be
			// mutable.
			lst.add(new StoreExtraProperty("chki", String.valueOf(true)));
			store.setId(storeDb.getId());
			store.setName(storeDb.getName());
			store.setCheckIn(checkin);
			store.setStoreExtraProperties(lst);

			List<StoreTrademark> storeTrademarkList = storeTrademarkDao
					.findByField("store_id", (Object) id);
			// Each trademark's category list is replaced with an empty one, so the request carries
			// trademarks without their categories.
			for (StoreTrademark trademark : storeTrademarkList) {
				trademark
						.setStoreTrademarkCategoryList(new ArrayList<>());
			}
			store.setStoreTrademarkList(storeTrademarkList);

			return store;
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public CheckOutRequest buildFromCheckIn(CheckIn checkin)
			throws ServiceException {
		try {
			CheckOutRequest request = new CheckOutRequest();
			request.setPromoterPropertyList(promoterPropertyDao.findAll());
			List<StoreCheckout> storeLst = new ArrayList<>();
			storeLst.add(buildStoreCheckout(checkin));
			request.setStoreCheckoutList(storeLst);
			return request;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public CheckOutRequest buildFromLocation(CustomLocation location)
			throws ServiceException {
		try {
			CheckOutRequest request = new CheckOutRequest();
			request.setPromoterPropertyList(promoterPropertyDao.findAll());
			List<StoreCheckout> storeLst = new ArrayList<>();
			// The synthetic check-in has only a timestamp and coordinates; id, photo and store
			// stay null because no stored store exists.
			CheckIn checkin = new CheckIn();
			checkin.setDateTime(DateUtils.toMillisString(new Date()));
			checkin.setId(null);
			checkin.setPhoto(null);
			checkin.setPromoterLatitude(location.getLatitude());
			checkin.setPromoterLongitude(location.getLongitude());
			checkin.setStoreId(null);
			StoreCheckout store = new StoreCheckout();

			// "chki_house" marks the home check-in, in place of the "chki" marker used for store
			// check-ins.
			List<StoreExtraProperty> storeExtraPropertyList = new ArrayList<>();
			storeExtraPropertyList.add(new StoreExtraProperty("chki_house", String
					.valueOf(true)));

			// The home entry uses the fixed Store.HOME_STORE_ID with no trademarks and no
			// check-out.
			store.setId(Store.HOME_STORE_ID);
			store.setName("Home");
			store.setCheckIn(checkin);
			store.setCheckOut(null);
			store.setStoreExtraProperties(storeExtraPropertyList);
			store.setStoreTrademarkList(null);
			storeLst.add(store);
			request.setStoreCheckoutList(storeLst);
			return request;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}
}
