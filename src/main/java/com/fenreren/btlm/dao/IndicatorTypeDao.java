/*
 * Declares data access for IndicatorType entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.IndicatorType;

public interface IndicatorTypeDao extends GenericDao<IndicatorType, Integer> {

}
