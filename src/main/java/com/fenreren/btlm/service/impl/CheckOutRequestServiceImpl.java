/*
 * Builds the CheckOutRequest payload for one store by loading a tree of rows, each level querying
 * its children by the parent's id and attaching them through setters. getCheckOutRequest calls
 * getStoreCheckout, which calls getStoreTrademarkList, then getStoreTrademarkCategoryList,
 * getStoreTrademarkCategoryProductList and finally getIndicatorInputList. The store level also
 * appends four computed extra properties, and trademark photos get their creation time from the
 * matching file in the configured photo directory. Each level turns DaoException into
 * ServiceException, and the top level wraps any exception.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.dao.CheckInDao;
import com.fenreren.btlm.dao.CheckOutDao;
import com.fenreren.btlm.dao.IndicatorInputDao;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.StoreExtraPropertyDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductDao;
import com.fenreren.btlm.dao.StoreTrademarkCategoryProductPhotoDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.StoreTrademarkPhotoDao;
import com.fenreren.btlm.dao.TrademarkIndicatorInputDao;
import com.fenreren.btlm.dao.TrademarkQuestionAnswerDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.model.dto.CheckOutRequest;
import com.fenreren.btlm.model.dto.StoreCheckout;
import com.fenreren.btlm.service.CheckOutRequestProvider;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.StatisticsService;
import com.fenreren.btlm.service.model.ServiceException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckOutRequestServiceImpl implements CheckOutRequestProvider {

	@Inject
	private PromoterPropertyDao promoterPropertyDao;
	@Inject
	private StoreDao storeDao;
	@Inject
	private CheckInDao checkInDao;
	@Inject
	private CheckOutDao checkOutDao;
	@Inject
	private StoreExtraPropertyDao storeExtraPropertyDao;
	@Inject
	private StoreTrademarkDao storeTrademarkDao;
	@Inject
	private StoreTrademarkCategoryDao storeTrademarkCategoryDao;
	@Inject
	private StoreTrademarkPhotoDao storeTrademarkPhotoDao;
	@Inject
	private TrademarkIndicatorInputDao trademarkIndicatorInputDao;
	@Inject
	private TrademarkQuestionAnswerDao trademarkQuestionAnswerDao;
	@Inject
	private StoreTrademarkCategoryProductDao storeTrademarkCategoryProductDao;
	@Inject
	private IndicatorInputDao indicatorInputDao;
	@Inject
	private StoreTrademarkCategoryProductPhotoDao storeTrademarkCategoryProductPhotoDao;
	@Inject
	private StatisticsService statisticsService;
	@Inject
	private ConfigProvider configProvider;

	/**
	 * Two rules shape the result. Inputs with both values null are dropped, and an indicator with
	 * id -1 that survives that filter replaces everything. Example: A(value 3), B(both null), C(id
	 * -1, value 1), D gives [C], and D is never read. With no id -1 row the result is [A, D].
	 */
	private List<IndicatorInput> getIndicatorInputList(int storeTrademarkCategoryProductId) throws ServiceException {
		try {
			List<IndicatorInput> list = new ArrayList<IndicatorInput>();

			List<IndicatorInput> indicatorInputList = indicatorInputDao.findByField(
					"store_trademark_category_product_id", storeTrademarkCategoryProductId);
			for (IndicatorInput item : indicatorInputList) {
				// se omiten los indicadores sin datos cargados (ambos valores en null)
				if ((item.getValue() == null) && (item.getCompetitionProductValue() == null)) {
					continue;
				}
				list.add(item);
				// el indicador -1 reemplaza a todos los demas
				if (item.getIndicatorId().getId() == -1) {
					list.clear();
					list.add(item);
					return list;
				}
			}

			return list;
		} catch (DaoException e) {
			Logger.logError(CheckOutRequestServiceImpl.class.getName(), "getIndicatorInputList", e);
			throw new ServiceException(e);
		}
	}

	private List<StoreTrademarkCategoryProduct> getStoreTrademarkCategoryProductList(int storeTrademarkCategoryId)
			throws ServiceException {
		try {

			List<StoreTrademarkCategoryProduct> productList = storeTrademarkCategoryProductDao.findByField(
					"store_trademark_category_id", storeTrademarkCategoryId);

			// Each product costs two more queries, one for its filtered indicators and one for its
			// photos. These product photos are attached as loaded, without the file-time lookup
			// applied to trademark photos.
			for (StoreTrademarkCategoryProduct item : productList) {

				item.setIndicatorInputList(getIndicatorInputList(item.getId()));

				// Products are mutated in place, and the list returned is the same one the DAO
				// produced.
				item.setStoreTrademarkCategoryProductPhotoList(storeTrademarkCategoryProductPhotoDao.findByField(
						"store_trademark_category_product_id", item.getId()));

			}

			return productList;
		} catch (DaoException e) {
			Logger.logError(CheckOutRequestServiceImpl.class.getName(), "getStoreTrademarkCategoryProductList", e);
			throw new ServiceException(e);
		}
	}

	private List<StoreTrademarkCategory> getStoreTrademarkCategoryList(int storeTrademarkId) throws ServiceException {
		try {

			List<StoreTrademarkCategory> categoryList = storeTrademarkCategoryDao.findByField("store_trademark_id",
					storeTrademarkId);

			for (StoreTrademarkCategory item : categoryList) {
				// Each category's product subtree is loaded fully before the next category is
				// visited.
				item.setStoreTrademarkCategoryProductList(getStoreTrademarkCategoryProductList(item.getId()));
			}

			return categoryList;
		} catch (DaoException e) {
			Logger.logError(CheckOutRequestServiceImpl.class.getName(), "getStoreTrademarkCategoryList", e);
			throw new ServiceException(e);
		}
	}

	private List<StoreTrademark> getStoreTrademarkList(int storeId) throws ServiceException {
		try {

			List<StoreTrademark> trademarkList = storeTrademarkDao.findByField("store_id", storeId);

			// Per trademark, this loads categories (with their own nested queries), photos,
			// indicator inputs and question answers, so the query count grows with the size of the
			// tree.
			for (StoreTrademark item : trademarkList) {
				item.setStoreTrademarkCategoryList(getStoreTrademarkCategoryList(item.getId()));

				List<StoreTrademarkPhoto> storeTrademarkPhotoList = storeTrademarkPhotoDao.findByField(
						"store_trademark_id", item.getId());

				for (StoreTrademarkPhoto item2 : storeTrademarkPhotoList) {
					// Photos are looked up by their stored name under the configured photo
					// directory on external storage.
					File photoFile = AndroidUtil.findExternalFile(configProvider.getConfig().getPhotoDir(),
							item2.getPhoto());
					Logger.logInfo(CheckOutRequestServiceImpl.class.getName(),
							"getStoreTrademarkList - photoFile: %s", photoFile != null ? photoFile.getAbsolutePath() : "null");
					if (photoFile != null) {
						// The file's last-modified time becomes the photo's creation time. When no
						// file is found, the creation time is left as loaded and only a log line
						// records it.
						item2.setCreationTime(new Date(photoFile.lastModified()));
					} else {
						Logger.logInfo(CheckOutRequestServiceImpl.class.getName(),
								"getStoreTrademarkList - photo file does not exists: %s", item2.getPhoto());
					}
				}

				item.setStoreTrademarkPhotoList(storeTrademarkPhotoList);

				item.setTrademarkIndicatorInputList(trademarkIndicatorInputDao.findByField("store_trademark_id",
						item.getId()));

				item.setTrademarkQuestionAnswerList(trademarkQuestionAnswerDao.findByField("store_trademark_id",
						item.getId()));

				// Activations are never loaded here; every trademark is sent with an empty list.
				item.setActivationImplList(new ArrayList<>());

			}

			return trademarkList;
		} catch (DaoException e) {
			Logger.logError(CheckOutRequestServiceImpl.class.getName(), "getStoreTrademarkList", e);
			throw new ServiceException(e);
		}
	}

	private StoreCheckout getStoreCheckout(int storeId) throws ServiceException {

		StoreCheckout storeCheckout = null;

		try {

			storeCheckout = new StoreCheckout();

			Store store = storeDao.findById(storeId);

			// Check-in and check-out are each the first row for the store and are passed on
			// unchanged, even if null.
			CheckIn checkIn = checkInDao.findFirstByField("store_id", storeId);

			CheckOut checkOut = checkOutDao.findFirstByField("store_id", storeId);

			// The four extra entries are appended after the stored rows in a fixed order: lat,
			// lon, adrs, then pgrs.
			List<StoreExtraProperty> storeExtraProperties = storeExtraPropertyDao.findByField("store_id", storeId);

			// StoreExtraPropertys hardcodeadas
			storeExtraProperties.add(new StoreExtraProperty("lat", String.valueOf(store.getLatitude())));
			storeExtraProperties.add(new StoreExtraProperty("lon", String.valueOf(store.getLongitude())));
			storeExtraProperties.add(new StoreExtraProperty("adrs", String.valueOf(store.getAddress())));
			
		   double ratio = statisticsService.getRatio(storeId);
		   // The ratio is sent as its decimal text, for example 0.5 becomes "0.5".
		   storeExtraProperties.add(new StoreExtraProperty("pgrs", String.valueOf(ratio)));
			// StoreExtraPropertys hardcodeadas fin

			List<StoreTrademark> storeTrademarkList = getStoreTrademarkList(storeId);

			// Only id and name are copied from the store; the coordinates and address travel as
			// the extra properties added above.
			storeCheckout.setId(store.getId());
			storeCheckout.setName(store.getName());
			storeCheckout.setCheckIn(checkIn);
			storeCheckout.setCheckOut(checkOut);
			storeCheckout.setStoreExtraProperties(storeExtraProperties);
			storeCheckout.setStoreTrademarkList(storeTrademarkList);

		} catch (DaoException e) {
			Logger.logError(CheckOutRequestServiceImpl.class.getName(), "getStoreCheckout", e);
			throw new ServiceException(e);
		}

		return storeCheckout;
	}

	@Override
	public CheckOutRequest getCheckOutRequest(int storeId) throws ServiceException {
		try {
			CheckOutRequest checkOutRequest = new CheckOutRequest();

			// Promoter properties are not filtered by store; every row is included.
			List<PromoterProperty> promoterPropertyList = promoterPropertyDao.findAll();

			checkOutRequest.setPromoterPropertyList(promoterPropertyList);

			List<StoreCheckout> storeCheckoutList = new ArrayList<StoreCheckout>();

			// The request always carries exactly one store checkout, the one for storeId.
			storeCheckoutList.add(getStoreCheckout(storeId));

			checkOutRequest.setStoreCheckoutList(storeCheckoutList);

			return checkOutRequest;
		} catch (Exception e) {
			Logger.logError(CheckOutRequestServiceImpl.class.getName(), "generateCheckOutRequest", e);
			throw new ServiceException(e);
		}
	}

}
