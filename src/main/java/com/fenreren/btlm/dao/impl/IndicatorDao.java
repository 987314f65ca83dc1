package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.Indicator;

/**
 * Indicator DAO implementation
 */
public class IndicatorDao
		extends BaseDao<Indicator, Integer>
		implements com.fenreren.btlm.dao.IndicatorDao {

}
