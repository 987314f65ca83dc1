/*
 * DAO for StoreTrademarkCategoryProductPhoto rows keyed by Integer, declaring nothing beyond what
 * BaseDao provides.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.StoreTrademarkCategoryProductPhoto;

public class StoreTrademarkCategoryProductPhotoDao
		extends BaseDao<StoreTrademarkCategoryProductPhoto, Integer>
		implements com.fenreren.btlm.dao.StoreTrademarkCategoryProductPhotoDao {

	
}
