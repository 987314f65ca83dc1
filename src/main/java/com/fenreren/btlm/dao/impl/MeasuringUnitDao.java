package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.MeasuringUnit;

/**
 * DAO implementation for {@link MeasuringUnit}
 */
public class MeasuringUnitDao
		extends BaseDao<MeasuringUnit, Integer>
		implements com.fenreren.btlm.dao.MeasuringUnitDao {

}
