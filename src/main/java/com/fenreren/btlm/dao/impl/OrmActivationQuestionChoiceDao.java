/*
 * Gives ActivationQuestionChoice rows with Integer ids the inherited BaseDao operations, with no
 * queries of its own.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.dao.ActivationQuestionChoiceDao;
import com.fenreren.btlm.model.ActivationQuestionChoice;

public class OrmActivationQuestionChoiceDao extends BaseDao<ActivationQuestionChoice, Integer> implements ActivationQuestionChoiceDao {


}
