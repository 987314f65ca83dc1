/*
 * Declares data access for PhotoType entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.PhotoType;

public interface PhotoTypeDao extends GenericDao<PhotoType, Integer> {

}
