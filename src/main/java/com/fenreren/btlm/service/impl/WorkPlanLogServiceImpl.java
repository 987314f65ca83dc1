/*
 * Decides whether the stored work plan is current by comparing its download date with a given
 * date. invalidateWorkPlan moves that download date back by a fixed offset. The date is held as an
 * epoch-millisecond string in the single log row returned by getWorkPlanLog. isWorkPlanUpToDate
 * feeds the injected clock's date into isWorkPlanUpdated.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.WorkPlanLogDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.WorkPlanLog;
import com.fenreren.btlm.service.DateProviderHolder;
import com.fenreren.btlm.service.SyncService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Date;

public class WorkPlanLogServiceImpl implements SyncService
{
	@Inject
	private WorkPlanLogDao workPlanLogDao;

	@Inject
	private DateProviderHolder configService;

	/**
	 * Both dates pass through the same truncate(..., 5) call before comparing. Changing one call
	 * without the other shifts the result.
	 */
	public boolean isWorkPlanUpdated(Date pCurrentDate) throws ServiceException
	{
		try {
			Date lCurrentDate = org.apache.commons.lang3.time.DateUtils.truncate(pCurrentDate, 5);
			WorkPlanLog workPlanLog = workPlanLogDao.getWorkPlanLog();
			Logger.logInfo("com.fenreren.btlm.service.impl.WorkPlanLogServiceImpl", "isWorkPlanUpdated - found: %s",
					workPlanLog != null ? workPlanLog.toString() : "null");
			// No log row means the plan counts as not updated.
			if (workPlanLog != null) {
				// Long.valueOf throws NumberFormatException, which is not caught here, if the
				// stored date is not a number string.
				Date foundDate = new Date(Long.valueOf(workPlanLog.getDownloadDate()).longValue());
				foundDate = org.apache.commons.lang3.time.DateUtils.truncate(foundDate, 5);

				Logger.logInfo("com.fenreren.btlm.service.impl.WorkPlanLogServiceImpl", "isWorkPlanUpdated - foundDate:%s",
						foundDate);
				Logger.logInfo("com.fenreren.btlm.service.impl.WorkPlanLogServiceImpl",
						"isWorkPlanUpdated - lCurrentDate: %s", lCurrentDate);
				// Equal truncated values count as updated, so a download earlier within the same
				// truncation unit passes, and so does any later download date.
				if (foundDate.getTime() >= lCurrentDate.getTime()) {
					return true;
				}
			}
			return false;
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.WorkPlanLogServiceImpl", "isWorkPlanUpdated", e);
			throw new ServiceException(e);
		}
	}

	@Override
	public boolean isWorkPlanUpToDate() throws ServiceException
	{
		// Reads the injected date provider rather than the system clock, so a substituted provider
		// controls the result.
		Date currentDate = configService.getDateProvider().getDate();
		Logger.logInfo("com.fenreren.btlm.service.impl.WorkPlanLogServiceImpl", "isWorkPlanUpdated - current time: %s",
				currentDate);
		return isWorkPlanUpdated(currentDate);
	}

	@Override
	public void invalidateWorkPlan() throws ServiceException
	{
		try {
			Date currentDate = configService.getDateProvider().getDate();
			// The existing log row is updated in place, with its download date set back from the
			// current time.
			WorkPlanLog workPlanLog = workPlanLogDao.getWorkPlanLog();
			// 259200000 ms = 3 days
			String dateToInvalidate = String.valueOf(currentDate.getTime() - 259200000L);
			workPlanLog.setDownloadDate(dateToInvalidate);
			workPlanLogDao.update(workPlanLog);
			Logger.logInfo("com.fenreren.btlm.service.impl.WorkPlanLogServiceImpl",
					"invalidatePlan - dateToInvalidate: %s", dateToInvalidate);
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.WorkPlanLogServiceImpl", "invalidatePlan", e);
			throw new ServiceException(e);
		}
	}
}
