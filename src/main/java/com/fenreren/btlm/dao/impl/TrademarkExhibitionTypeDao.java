/*
 * DAO for TrademarkExhibitionType rows keyed by Integer, declaring nothing beyond what BaseDao
 * provides.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.TrademarkExhibitionType;

public class TrademarkExhibitionTypeDao
		extends BaseDao<TrademarkExhibitionType, Integer>
		implements com.fenreren.btlm.dao.TrademarkExhibitionTypeDao {

	
}
