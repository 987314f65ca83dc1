/*
 * Bundles a PromoterProperty list, a work plan map keyed by WorkPlanSectionEnum, an app version
 * string and an error map, all starting null.
 */
package com.fenreren.btlm.model.dto;

import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.enu.WorkPlanSectionEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginResponse {

	private List<PromoterProperty> promoterProperties;

	/**
	 * Values are List<?>, so the map fixes no element type; readers cast the elements themselves,
	 * and a wrong cast fails only when an element is used.
	 */
	private Map<WorkPlanSectionEnum, List<?>> workPlan;

	private String appVersion;
	/**
	 * Declared as HashMap rather than Map, so setErrors accepts only a HashMap or a subclass of
	 * it; toString leaves this map out.
	 */
	private HashMap<String, Object> errors;

	public List<PromoterProperty> getPromoterProperties() {
		return promoterProperties;
	}

	public void setPromoterProperties(List<PromoterProperty> promoterProperties) {
		this.promoterProperties = promoterProperties;
	}

	public Map<WorkPlanSectionEnum, List<?>> getWorkPlan() {
		return workPlan;
	}

	public void setWorkPlan(Map<WorkPlanSectionEnum, List<?>> workPlan) {
		this.workPlan = workPlan;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public HashMap<String, Object> getErrors() {
		return errors;
	}

	public void setErrors(HashMap<String, Object> errors) {
		this.errors = errors;
	}

	@Override
	public String toString() {
		return "LoginResponse [promoterProperties=" + promoterProperties + ", workPlan=" + workPlan + ", appVersion=" + appVersion + "]";
	}

}
