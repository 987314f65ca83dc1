/*
 * Declares data access for ProductCompetitionRel entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ProductCompetitionRel;

public interface ProductCompetitionRelDao extends GenericDao<ProductCompetitionRel, Integer> {

}
