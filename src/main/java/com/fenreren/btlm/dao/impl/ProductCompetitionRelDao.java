/*
 * DAO for ProductCompetitionRel rows keyed by Integer, with no members beyond BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.ProductCompetitionRel;

public class ProductCompetitionRelDao extends BaseDao<ProductCompetitionRel, Integer>
	implements com.fenreren.btlm.dao.ProductCompetitionRelDao {

}
