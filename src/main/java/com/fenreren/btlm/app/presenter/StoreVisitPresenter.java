/*
 * Handles the not-visiting dialog. loadReasons fetches the reasons through one task, and
 * submitNotVisiting persists the entry through another. onNotVisitingSaved only forwards the saved
 * notice to the view.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.mvp.NotVisitingStorePresenter;
import com.fenreren.btlm.app.location.NotVisitingStoreView;
import com.fenreren.btlm.app.asynctask.NotVisitingReasonsTask;
import com.fenreren.btlm.app.asynctask.PersistNotVisitingTask;
import com.fenreren.btlm.model.NotVisitingStore;
import com.fenreren.btlm.service.NotVisitingStoreReasonService;
import com.fenreren.btlm.service.NotVisitingStoreService;

public class StoreVisitPresenter extends BasePresenter<NotVisitingStoreView> implements NotVisitingStorePresenter {
	
	@Inject
	private NotVisitingStoreReasonService visitService;
	@Inject
	private NotVisitingStoreService storeService;

	@Override
	public void submitNotVisiting(NotVisitingStore storeItem) {
		// The entry is passed to execute() as the task argument rather than to the constructor,
		// which takes only the service and the view.
		new PersistNotVisitingTask(storeService, getCallback()).execute(storeItem);
	}
	
	@Override
	public void onNotVisitingSaved() {
		getCallback().showNotVisitingSaved();
	}
	
	@Override
	public void loadReasons() {
		// The reasons are fetched here, through visitService.
		new NotVisitingReasonsTask(visitService, getCallback()).execute();
	}

}
