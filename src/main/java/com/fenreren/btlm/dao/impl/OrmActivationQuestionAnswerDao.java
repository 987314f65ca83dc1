/*
 * Gives ActivationQuestionAnswer rows with Integer ids the inherited BaseDao operations, with no
 * queries of its own.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.dao.ActivationQuestionAnswerDao;
import com.fenreren.btlm.model.ActivationQuestionAnswer;

public class OrmActivationQuestionAnswerDao extends BaseDao<ActivationQuestionAnswer, Integer> implements ActivationQuestionAnswerDao {


}
