/*
 * Declares data access for QuestionChoice entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.QuestionChoice;

public interface QuestionChoiceDao extends GenericDao<QuestionChoice, Integer> {

}
