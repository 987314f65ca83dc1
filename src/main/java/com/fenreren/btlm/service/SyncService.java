package com.fenreren.btlm.service;

import com.fenreren.btlm.service.model.ServiceException;

/**
 * <p>
 * Central service to do the whole sync process
 * </p>
 */
public interface SyncService {
	/**
	 * Reports whether the stored work plan is still current; invalidateWorkPlan backdates it.
	 */
	public boolean isWorkPlanUpToDate() throws ServiceException;

	public void invalidateWorkPlan() throws ServiceException;
}
