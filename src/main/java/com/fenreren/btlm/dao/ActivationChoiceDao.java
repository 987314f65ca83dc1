/*
 * Declares data access for ActivationChoice entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ActivationChoice;

public interface ActivationChoiceDao extends GenericDao<ActivationChoice, Integer> {

}
