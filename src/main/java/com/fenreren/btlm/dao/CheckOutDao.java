/*
 * Declares data access for CheckOut entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.CheckOut;

public interface CheckOutDao extends GenericDao<CheckOut, Integer> {

}
