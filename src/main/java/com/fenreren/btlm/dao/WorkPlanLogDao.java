package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.WorkPlanLog;
import com.fenreren.btlm.dao.error.DaoRuntimeException;

public interface WorkPlanLogDao extends GenericDao<WorkPlanLog, Integer> {

  /**
   * count returns a WorkPlanLog, not a number, and throws DaoRuntimeException.
   */
  WorkPlanLog getWorkPlanLog() throws DaoRuntimeException;

}
