/*
 * Declares data access for MeasuringUnit entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.MeasuringUnit;

public interface MeasuringUnitDao extends GenericDao<MeasuringUnit, Integer> {

}
