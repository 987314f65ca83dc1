/*
 * Fetches a store-changes delta through getStoresChanges and applies it through the store changes
 * listener when it carries a non-empty work plan. The in-memory caches are cleared on every fetch
 * that does not throw. DaoException from the listener surfaces as ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.RefreshableTask;
import com.fenreren.btlm.dao.StoresChangesListener;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.dto.BtlmConfig;
import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.StoresChangesService;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.service.parser.Parser;

public abstract class AbstractStoresChangesService implements StoresChangesService
{
	@Inject
	private ConfigProvider configProvider;

	@Inject
	private StoresChangesListener storesChangesListener;

	@Inject
	private Parser<StoresChangesResponse> parser;

	@Inject
	private RefreshableTask refreshableTask;

	/**
	 * Returns the injected StoresChangesResponse parser; the method is package-private.
	 */
	Parser<StoresChangesResponse> getLoginResponseHolder()
	{
		return parser;
	}

	protected BtlmConfig getConfig()
	{
		return configProvider.getConfig();
	}

	public void saveStoresChanges(StoresChangesResponse storesChangesResponse) throws ServiceException
	{
		try {
			storesChangesListener.applyStoreChanges(storesChangesResponse);
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public StoresChangesResponse getStoresChangesDelta(String delta) throws ServiceException
	{
		StoresChangesResponse response = getStoresChanges(delta);
		// A null or empty work plan skips saving, but the caches are still cleared and the fetched
		// response is returned unchanged.
		if (response.getWorkPlan() != null && response.getWorkPlan().size() != 0) {
			saveStoresChanges(response);
		}

		refreshableTask.clearMemCaches();

		return response;
	}
}
