package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.ProductIndicator;

/**
 * ProductIndicator DAO implementation.
 */
public class ProductIndicatorDao
		extends BaseDao<ProductIndicator, Integer>
		implements com.fenreren.btlm.dao.ProductIndicatorDao {

}
