/*
 * Declares data access for ActivationQuestion entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ActivationQuestion;

public interface ActivationQuestionDao extends GenericDao<ActivationQuestion, Integer> {

}
