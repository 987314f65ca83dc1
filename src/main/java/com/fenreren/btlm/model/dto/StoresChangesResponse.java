/*
 * Bundles a Store list in storesTodelete, a work plan map keyed by WorkPlanSectionEnum, an error
 * map and an idStoreChange string. The work plan has the same shape as in LoginResponse, with
 * List<?> values whose elements readers must cast.
 */
package com.fenreren.btlm.model.dto;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.enu.WorkPlanSectionEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoresChangesResponse {

	private List<Store> storesTodelete;

	private Map<WorkPlanSectionEnum, List<?>> workPlan;

	private HashMap<String, Object> errors;

	private String idStoreChange;

	public List<Store> getStoresTodelete() {
		return storesTodelete;
	}

	public void setStoresTodelete(List<Store> storesTodelete) {
		this.storesTodelete = storesTodelete;
	}

	public Map<WorkPlanSectionEnum, List<?>> getWorkPlan() {
		return workPlan;
	}

	public void setWorkPlan(Map<WorkPlanSectionEnum, List<?>> workPlan) {
		this.workPlan = workPlan;
	}

	public HashMap<String, Object> getErrors() {
		return errors;
	}

	public void setErrors(HashMap<String, Object> errors) {
		this.errors = errors;
	}

	public String getIdStoreChange() {
		return idStoreChange;
	}

	public void setIdStoreChange(String idStoreChange) {
		this.idStoreChange = idStoreChange;
	}

	@Override
	public String toString() {
		// Only workPlan is printed; the store list, the errors and idStoreChange do not appear in
		// this output.
		return "StoresChangesResponse [workPlan=" + workPlan + "]";
	}

}
