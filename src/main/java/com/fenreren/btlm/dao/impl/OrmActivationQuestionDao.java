/*
 * Gives ActivationQuestion rows with Integer ids the inherited BaseDao operations, with no queries
 * of its own.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.dao.ActivationQuestionDao;
import com.fenreren.btlm.model.ActivationQuestion;

public class OrmActivationQuestionDao extends BaseDao<ActivationQuestion, Integer> implements ActivationQuestionDao
{



}
