/*
 * Tells whether a trademark requires exhibitions by reading its exhibiciones_requeridas extra
 * property. Only the first matching row counts, and no row means not required.
 */
package com.fenreren.btlm.service.impl;

import com.fenreren.btlm.dao.TrademarkExtraPropertyDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkExtraProperty;
import com.fenreren.btlm.service.TrademarkValidator;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class TrademarkExhibitionServiceImpl implements TrademarkValidator{

    @Inject
    TrademarkExtraPropertyDao trademarkExtraPropertyDao;

    @Override
    public boolean isExhibitionRequired(Trademark pTrademark) throws ServiceException {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("key", "exhibiciones_requeridas");
        params.put("trademark_id", pTrademark.getId());
        try {
            List<TrademarkExtraProperty> readValue = trademarkExtraPropertyDao.findByFields(params);
            if (!readValue.isEmpty()) {
                // new Boolean(String) is true only for "true", ignoring case, so "yes" or "1"
                // reads as false. CheckOutServiceImpl reads the same key through
                // BooleanUtils.toBoolean, which does accept "yes".
                return new Boolean(readValue.get(0).getValue());
            } else {
                return false;
            }
        } catch (DaoException e) {
            throw new ServiceException(e);
        }
    }
}
