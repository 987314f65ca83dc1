package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.Choice;

/**
 * Choice DAO implementation
 */
public class ChoiceDao
		extends BaseDao<Choice, Integer>
		implements com.fenreren.btlm.dao.ChoiceDao {

}
