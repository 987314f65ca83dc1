/*
 * DAO for ProductExhibitionType rows keyed by Integer, with no members beyond BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.ProductExhibitionType;

public class ProductExhibitionTypeDao extends BaseDao<ProductExhibitionType, Integer>
	implements com.fenreren.btlm.dao.ProductExhibitionTypeDao {

}
