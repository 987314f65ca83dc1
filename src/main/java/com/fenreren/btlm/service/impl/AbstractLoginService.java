/*
 * Logs in using the response from retrieveLoginResponse. It rejects responses that carry errors,
 * and it rejects a server app version that differs from the client's. After that it saves the work
 * plan with a fresh download timestamp and clears the in-memory caches. The injected config
 * provider is read through getConfig, and persistWorkPlan is the only code that calls the work
 * plan listener, turning its DaoException into ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.RefreshableTask;
import com.fenreren.btlm.dao.WorkPlanLogListener;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.WorkPlanLog;
import com.fenreren.btlm.model.dto.BtlmConfig;
import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.DateProviderHolder;
import com.fenreren.btlm.service.LoginService;
import com.fenreren.btlm.service.model.AppVersionException;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.service.parser.Parser;

public abstract class AbstractLoginService implements LoginService
{
	@Inject
	private ConfigProvider loginResponseHolder;

	@Inject
	private Parser<LoginResponse> parser;

	@Inject
	private DateProviderHolder dateProviderHolder;

	@Inject
	private WorkPlanLogListener workPlanLogListener;

	@Inject
	private RefreshableTask refreshableTask;

	/**
	 * Returns the injected LoginResponse parser. The field named loginResponseHolder is the config
	 * provider, which is read through getConfig.
	 */
	public Parser<LoginResponse> getLoginResponseHolder()
	{
		return parser;
	}

	protected BtlmConfig getConfig()
	{
		return loginResponseHolder.getConfig();
	}

	@Override
	public void login(LoginRequest request) throws ServiceException
	{
		LoginResponse response = retrieveLoginResponse(request);
		// A non-empty errors map aborts the login. Its "code" entry becomes the message when
		// present, otherwise the map's string form does; for example {code=401} gives "401", while
		// {msg=bad} gives "{msg=bad}".
		if (response.getErrors() != null && !response.getErrors().isEmpty()) {
			Object code = response.getErrors().get("code");
			throw new ServiceException(code != null ? code.toString() : response.getErrors().toString());
		}
		// The version check runs only when the server sends a non-blank version, so a blank one
		// accepts any client. StringUtils.equals treats two nulls as equal, and a null client
		// version against "2.1" throws AppVersionException.
		if (!org.apache.commons.lang3.StringUtils.isBlank(response.getAppVersion())) {
			if (!org.apache.commons.lang3.StringUtils.equals(request.getAppVersion(), response.getAppVersion())) {
				throw new AppVersionException(request.getAppVersion(), response.getAppVersion());
			}
		}
		
		WorkPlanLog workPlanLog = new WorkPlanLog();
		// The log always gets id 1. The download date is stored as epoch milliseconds in string
		// form, which WorkPlanLogServiceImpl parses back with Long.valueOf.
		workPlanLog.setId(1);
		workPlanLog.setDownloadDate(String.valueOf(dateProviderHolder.getDateProvider().getDate().getTime()));
		this.persistWorkPlan(response, workPlanLog);
		
		// Reached only after a successful persist, because a ServiceException from persistWorkPlan
		// leaves the caches untouched.
		refreshableTask.clearMemCaches();
	}

	public void persistWorkPlan(LoginResponse loginResponse, WorkPlanLog workPlanLog) throws ServiceException
	{
		try {
			workPlanLogListener.saveWorkPlan(loginResponse, workPlanLog);
			Logger.logInfo("com.fenreren.btlm.service.impl.AbstractLoginService",
					"persistWorkPlan - working plan persisted");
		} catch (DaoException e) {
			Logger.logError("com.fenreren.btlm.service.impl.AbstractLoginService", "updateWorkPlan", e);
			throw new ServiceException(e);
		}
	}
}
