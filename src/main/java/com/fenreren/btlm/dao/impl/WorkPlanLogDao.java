/*
 * Reads the work-plan log through BaseDao's findOnly; all other persistence behavior is inherited
 * from BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.dao.error.DaoRuntimeException;
import com.fenreren.btlm.model.WorkPlanLog;

public class WorkPlanLogDao extends BaseDao<WorkPlanLog, Integer> implements com.fenreren.btlm.dao.WorkPlanLogDao {
    @Override
    public WorkPlanLog getWorkPlanLog() throws DaoRuntimeException {
        return super.findOnly();
    }
}
