package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.IndicatorType;

/**
 * IndicatorType DAO implementation.
 */
public class IndicatorTypeDao
		extends BaseDao<IndicatorType, Integer>
		implements com.fenreren.btlm.dao.IndicatorTypeDao {

}
