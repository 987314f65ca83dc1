/*
 * Holds two StoresChangesService bindings selected by name and exposes only the one bound as
 * "realWorkPlanService".
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.service.CallbackMarker;
import com.fenreren.btlm.service.StoresChangesService;

public class WorkPlanProviderImpl implements CallbackMarker {

	@Inject
	@Named("realWorkPlanService")
	private StoresChangesService realWorkPlanService;
	
	/**
	 * The "dumyWorkPlanService" name must match the binding exactly as spelled.
	 */
	@Inject
	@Named("dumyWorkPlanService")
	private StoresChangesService dummyWorkPlanService;

	public StoresChangesService getRealWorkPlanService() {
		return realWorkPlanService;
	}
}
