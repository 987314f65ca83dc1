/*
 * Returns stores changes parsed from the bundled asset add_store.json, whatever task file name is
 * passed, using the holder inherited from AbstractStoresChangesService.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.service.model.ServiceException;

import java.io.IOException;

public class DummyStoresChangesService extends AbstractStoresChangesService {

	@Inject
	private ContextProvider appDirectory;

	@Override
	public StoresChangesResponse getStoresChanges(String taskFileName) throws ServiceException{
		try{
			String json = AndroidUtil.readAssetText(appDirectory.getContext(), "add_store.json");
			return getLoginResponseHolder().parse(json);
		}catch(IOException e){
			throw new ServiceException(e);
		}
	}

}
