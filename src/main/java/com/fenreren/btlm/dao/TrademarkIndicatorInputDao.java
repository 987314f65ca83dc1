/*
 * Adds to GenericDao for TrademarkIndicatorInput a query by Integer indicator id and String
 * minValue that may throw DaoException, plus a list saveAll declaring none.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.dao.error.DaoException;

import java.util.List;

public interface TrademarkIndicatorInputDao extends GenericDao<TrademarkIndicatorInput, Integer> {

  List<TrademarkIndicatorInput> findByIndicatorAndValue(Integer indicatorId, String minValue) throws DaoException;

  void saveAll(List<TrademarkIndicatorInput> itemList);

}
