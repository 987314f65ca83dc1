/*
 * Lists a trademark's photo types for one store trademark. Each type is marked as already taken
 * when a photo of that type is stored for that store trademark.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.StoreTrademarkPhotoDao;
import com.fenreren.btlm.dao.TrademarkPhotoTypeDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.TrademarkPhotoType;
import com.fenreren.btlm.service.TrademarkPhotoTypeService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrademarkPhotoTypeServiceImpl implements TrademarkPhotoTypeService
{
	@Inject
	private TrademarkPhotoTypeDao trademarkPhotoTypeDao;

	@Inject
	private StoreTrademarkPhotoDao storeTrademarkPhotoDao;

	@Override
	public List<TrademarkPhotoType> getPhotoTypes(StoreTrademark pStoreTrademark) throws ServiceException
	{
		try {
			List<TrademarkPhotoType> trademarkPhotoTypes = trademarkPhotoTypeDao
							.findByField("trademark_id", pStoreTrademark.getTrademarkId().getId());
			for (TrademarkPhotoType trademarkPhotoType : trademarkPhotoTypes) {
				// The flag is set to false first and turned true only when the query for this
				// store trademark and photo type returns any row, so each result reflects this
				// store trademark alone.
				trademarkPhotoType.setAlreadyTaken(false);

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("store_trademark_id", pStoreTrademark.getId());
				params.put("photo_type_id", trademarkPhotoType.getPhotoTypeId().getId());
				if (!storeTrademarkPhotoDao.findByFields(params).isEmpty()) {
					trademarkPhotoType.setAlreadyTaken(true);
				}
			}
			return trademarkPhotoTypes;
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
	}
}
