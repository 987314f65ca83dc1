/*
 * Declares data access for Indicator entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Indicator;

public interface IndicatorDao extends GenericDao<Indicator, Integer> {

}
