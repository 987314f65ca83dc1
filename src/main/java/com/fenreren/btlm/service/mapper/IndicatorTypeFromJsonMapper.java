/*
 * Builds an IndicatorType from one JSON object; parse delegates to parseIndicatorType, which reads
 * "id", "lbl" and "mne", using 0 or an empty string for absent keys.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.IndicatorType;

import org.json.JSONObject;

public class IndicatorTypeFromJsonMapper extends JsonListDecoder<IndicatorType> {

	@Override
	public IndicatorType parse(JSONObject obj) {
		return parseIndicatorType(obj);
	}

	public IndicatorType parseIndicatorType(JSONObject jsonObj) {
		IndicatorType indicatorType = new IndicatorType();
		indicatorType.setId(jsonObj.optInt("id"));
		indicatorType.setLabel(jsonObj.optString("lbl"));
		indicatorType.setMnemonic(jsonObj.optString("mne"));

		return indicatorType;
	}
}
