/*
 * Declares data access for Choice entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Choice;

public interface ChoiceDao extends GenericDao<Choice, Integer> {

}
