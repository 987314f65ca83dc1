/*
 * Fetches the store-changes delta for the current promoter and applies it locally. It renames one
 * store from its extra properties and deletes every store listed for deletion. The change id is
 * then passed to the view through showStoreChanges. A ServiceException is logged and turned into
 * an empty string rather than a stored error. A missing service also gives an empty string. Either
 * way the view gets showStoreChanges(""), not showException. Progress is shown and hidden around
 * the work.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.location.SearchView2;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.model.enu.WorkPlanSectionEnum;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.StoresChangesService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Iterator;
import java.util.List;

public class StoresChangesTask extends BaseTask<Void,Void,String,ServiceException>{

	private PromoterPropertyService promoterService;

	private StoreService storeService;

	private SearchView2 listener;

	private StoresChangesService storesChangesService;

	/**
	 * Key whose value becomes the id of the store to rename.
	 */
	private final String rowtId = "rti";
	/**
	 * Key whose value becomes the new name of that store.
	 */
	private final String rowtName = "rtn";

	public StoresChangesTask( StoresChangesService storeChangesService,PromoterPropertyService promoterService, SearchView2 listener
			,StoreService storeService) {
		super();
		this.storesChangesService = storeChangesService;
		this.promoterService = promoterService;
		this.listener = listener;
		this.storeService = storeService;
	}


	@Override
	protected void onPrepare() {
		listener.showProgress();
	}


	@Override
	protected void handleFailure(ServiceException error) {
		listener.showException((Exception)getError());
	}


	@Override
	protected void onResult(String result) {
		deliverResult(result);
	}


	@Override
	protected void onFinish() {
		listener.hideProgress();
	}

	protected void deliverResult(String result) {
		//Pipe the result to the view callback
		listener.showStoreChanges(result);
	}

	@Override
	protected String doInBackground(Void... params) {
		return runInBackground(params);
	}

	protected String runInBackground(Void... params) {
		super.doInBackground(params);
		StoresChangesResponse scr;
		try {
			if (storesChangesService != null && promoterService != null) {
				// The value of the promoter property with key "id" selects whose delta is fetched.
				scr = storesChangesService.getStoresChangesDelta(promoterService.getPromoterProperty("id").getValue());

				String nameStoreUpdated = "", idStoreUpdated = "";

				// Both a Java null and the literal text "null" count as no change, and "" is
				// returned.
				if (scr.getIdStoreChange() != null && !scr.getIdStoreChange().equals("null")) {
					
					// The work plan section is cast without a check; its elements are assumed to
					// be Store.
					List<Store> workPlanStoresList = (List<Store>) scr.getWorkPlan().get(WorkPlanSectionEnum.STORES);
					List<Store> deleteStoreList = scr.getStoresTodelete();
					Iterator<StoreExtraProperty> itrator = null;
					
					//We dont know if our store msg will be on the updated stores list or on the stores to delete
					if (workPlanStoresList!= null && workPlanStoresList.size() != 0) {
						// Only the first store's extra properties are read. The updated-stores
						// list takes priority over the delete list.
						itrator = workPlanStoresList.get(0).getStoreExtraPropertyList().iterator();
					} else if (deleteStoreList != null && (deleteStoreList.size()) != 0) {
						itrator = deleteStoreList.get(0).getStoreExtraPropertyList().iterator();
					}

					if (itrator != null) {
						while (itrator.hasNext()) {
							// If a key appears more than once, the last value wins.
							StoreExtraProperty extraProperty = itrator.next();
							if (extraProperty.getKey().equals(rowtName)) {
								nameStoreUpdated = extraProperty.getValue();
							}
							if (extraProperty.getKey().equals(rowtId)) {
								idStoreUpdated = extraProperty.getValue();
							}
						}
					}
					
					// The rename runs only when both values were found. For example, rtn "North"
					// with rti "12" gives updateStoreName("North", "12"); with only one of them,
					// nothing is renamed.
					if (!nameStoreUpdated.isEmpty() && !idStoreUpdated.isEmpty()) {
						storeService.updateStoreName(nameStoreUpdated, idStoreUpdated);
					}
					if (deleteStoreList != null) {
						// Every listed store is deleted by its id as a string, even when its
						// properties supplied the rename above.
						for (Store store : deleteStoreList) {
							String idStoreDeleted = String.valueOf(store.getId());
							storeService.deleteStoreAndReferences(idStoreDeleted);
						}
					}
					// The change id is passed back to the view through showStoreChanges.
					return scr.getIdStoreChange();
				} else {
					return "";
				}
			}else{
				return "";
			}
		} catch (ServiceException ex) {
			// Logged and replaced by "", so the view sees showStoreChanges("") instead of an
			// error.
			Logger.logError("com.fenreren.btlm.app.asynctask.StoresChangesAsyncTask", "doInBackground", ex);
			return "";
		}
	}

}
