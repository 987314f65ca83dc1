/*
 * Declares data access for ProductExhibitionType entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ProductExhibitionType;

public interface ProductExhibitionTypeDao extends GenericDao<ProductExhibitionType, Integer> {

}
