package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.WorkPlanLog;
import com.fenreren.btlm.dao.error.DaoRuntimeException;

public interface WorkPlanLogDao extends GenericDao<WorkPlanLog, Integer> {

  /**
   * Returns the stored WorkPlanLog and throws DaoRuntimeException.
   */
  WorkPlanLog getWorkPlanLog() throws DaoRuntimeException;

}
