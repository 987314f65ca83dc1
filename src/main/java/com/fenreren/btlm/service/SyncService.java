package com.fenreren.btlm.service;

import com.fenreren.btlm.service.model.ServiceException;

/**
 * <p>
 * Central service to do the whole sync process
 * </p>
 */
public interface SyncService {
	/**
	 * Reports whether a sync has been done; sync() runs the whole process.
	 */
	public boolean isSynced() throws ServiceException;

	public void sync() throws ServiceException;
}
