/*
 * Lists the TrademarkPhotoType entries for a given StoreTrademark, raising ServiceException on
 * failure.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.TrademarkPhotoType;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface TrademarkPhotoTypeService {
	List<TrademarkPhotoType> getPhotoTypes(StoreTrademark storeTrademark) throws ServiceException;
}
