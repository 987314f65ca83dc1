/*
 * Declares one callback taking a LoginResponse and a WorkPlanLog, which may throw DaoException.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.WorkPlanLog;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.dao.error.DaoException;

public interface WorkPlanLogListener {

  public void saveWorkPlan(LoginResponse loginResponse, WorkPlanLog log) throws DaoException;

}
