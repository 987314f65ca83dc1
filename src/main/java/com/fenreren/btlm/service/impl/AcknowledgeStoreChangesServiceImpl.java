/*
 * Posts a SUCCESS status for one store change to the configured acknowledge URL. setChangeId must
 * be called first, because the id is read from the field when the post is built.
 * acknowledgeStoreChangesAgain repeats the same post with whatever id is currently set.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.ServiceTag;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.HashMap;
import java.util.Map;

public class AcknowledgeStoreChangesServiceImpl implements ServiceTag
{
	private String changeId;

	@Inject
	private RequestExecutor requestExecutor;

	@Inject
	private ConfigProvider configProvider;

	public void setChangeId(String changeId)
	{
		this.changeId = changeId;
	}

	public void acknowledgeStoreChanges() throws ServiceException
	{
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", changeId);
			params.put("status", "SUCCESS");

			String response = requestExecutor.postForString(configProvider.getConfig().getAcknowledgeStoreChange(),
					params);

			// A blank body, including null, counts as failure and throws a ServiceException with
			// no cause. Failures from the request executor arrive as WrappedException and are
			// wrapped in the catch below.
			if (org.apache.commons.lang3.StringUtils.isBlank(response)) {
				throw new ServiceException();
			}

			Logger.logInfo("com.fenreren.btlm.service.impl.AcknowledgeStoreChangesImpl",
					"retrieveAcknowledgeStoreChanges - text response retrieved. %s", response);
		} catch (WrappedException e) {
			Logger.logError("com.fenreren.btlm.service.impl.AcknowledgeStoreChangesImpl", "retrieveAcknowledgeStoreChanges",
					e);
			throw new ServiceException(e);
		}
	}

	public void acknowledgeStoreChangesAgain() throws ServiceException
	{
		this.acknowledgeStoreChanges();
	}
}
