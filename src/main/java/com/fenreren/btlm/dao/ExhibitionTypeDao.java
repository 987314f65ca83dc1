/*
 * Declares data access for ExhibitionType entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ExhibitionType;

public interface ExhibitionTypeDao extends GenericDao<ExhibitionType, Integer> {

}
