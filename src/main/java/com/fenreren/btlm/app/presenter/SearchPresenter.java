/*
 * Loads store changes for the search view with a StoresChangesTask fed by the real work-plan
 * service. A single change is acknowledged by running the acknowledge service as a task.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.location.SearchView2;
import com.fenreren.btlm.app.asynctask.ServiceActionTask;
import com.fenreren.btlm.app.asynctask.StoresChangesTask;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.impl.AcknowledgeStoreChangesServiceImpl;
import com.fenreren.btlm.service.impl.WorkPlanProviderImpl;

public class SearchPresenter extends BasePresenter<SearchView2> implements com.fenreren.btlm.app.mvp.SearchPresenter {
	
	@Inject
	private StoreService storeService;
	
	@Inject
	private WorkPlanProviderImpl workPlanProvider;
	
	@Inject
	private PromoterPropertyService promoterPropertyService;
	
	@Inject
	private AcknowledgeStoreChangesServiceImpl acknowledgeService;
	
	@Override
	public void loadStoreChanges() {
		new StoresChangesTask(workPlanProvider.getRealWorkPlanService()
				, promoterPropertyService, getCallback(), storeService).execute();
	}

	@Override
	public void acknowledgeStoreChange(String changeId) {
		// The task receives only the service, so the change id must be set on the service before
		// the task is created. The injected service keeps the last id that was set.
		acknowledgeService.setChangeId(changeId);
		new ServiceActionTask(acknowledgeService).execute();
	}

}
