/*
 * Declares data access for ActivationQuestionChoice entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ActivationQuestionChoice;

public interface ActivationQuestionChoiceDao extends GenericDao<ActivationQuestionChoice, Integer> {

}
