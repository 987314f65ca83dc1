/*
 * Gives ActivationChoice rows with Integer ids the inherited BaseDao operations and adds nothing.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.dao.ActivationChoiceDao;
import com.fenreren.btlm.model.ActivationChoice;

public class OrmActivationChoiceDao extends BaseDao<ActivationChoice, Integer> implements ActivationChoiceDao {
}
