/*
 * Builds a MeasuringUnit from one JSON object; parse delegates to parseMeasuringUnit, which reads
 * "id", "lbl", "desc" and "mne", using 0 or an empty string for absent keys.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.MeasuringUnit;

import org.json.JSONObject;

public class MeasuringUnitFromJsonMapper extends JsonListDecoder<MeasuringUnit> {

	@Override
	public MeasuringUnit parse(JSONObject obj) {
		return parseMeasuringUnit(obj);
	}

	public MeasuringUnit parseMeasuringUnit(JSONObject jsonObj) {
		MeasuringUnit measuringUnit = new MeasuringUnit();
		measuringUnit.setId(jsonObj.optInt("id"));
		measuringUnit.setLabel(jsonObj.optString("lbl"));
		measuringUnit.setDescription(jsonObj.optString("desc"));
		measuringUnit.setMnemonic(jsonObj.optString("mne"));

		return measuringUnit;
	}
}
