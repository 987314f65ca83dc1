/*
 * Declares data access for ActivationQuestionAnswer entities keyed by Integer, adding nothing to
 * GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.ActivationQuestionAnswer;

public interface ActivationQuestionAnswerDao extends GenericDao<ActivationQuestionAnswer, Integer> {

}
