package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.Question;

/**
 * Question DAO implementation
 */
public class QuestionDao
		extends BaseDao<Question, Integer>
		implements com.fenreren.btlm.dao.QuestionDao {

}
