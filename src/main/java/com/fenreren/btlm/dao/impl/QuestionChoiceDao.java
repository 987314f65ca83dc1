package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.QuestionChoice;

/**
 * QuestionChoice DAO implementation
 */
public class QuestionChoiceDao
		extends BaseDao<QuestionChoice, Integer>
		implements com.fenreren.btlm.dao.QuestionChoiceDao {

}
