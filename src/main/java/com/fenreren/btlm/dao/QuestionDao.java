/*
 * Declares data access for Question entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Question;

public interface QuestionDao extends GenericDao<Question, Integer> {

}
