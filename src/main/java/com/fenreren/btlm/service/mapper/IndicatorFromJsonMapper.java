/*
 * Builds an Indicator from one JSON object; parse delegates to parseIndicator, which reads "id",
 * "name" and "desc" and builds IndicatorType and MeasuringUnit objects from just the numeric
 * "indt" and "munt" ids.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.MeasuringUnit;

import org.json.JSONObject;

public class IndicatorFromJsonMapper extends JsonListDecoder<Indicator> {

	@Override
	public Indicator parse(JSONObject obj) {
		return parseIndicator(obj);
	}

	public Indicator parseIndicator(JSONObject jsonObj) {
		Indicator indicator = new Indicator();
		indicator.setId(jsonObj.optInt("id"));
		indicator.setName(jsonObj.optString("name"));
		// An absent key still yields an object built from 0, never null.
		indicator.setIndicatorTypeId(new IndicatorType(Integer.valueOf(jsonObj.optInt("indt"))));
		indicator.setDescription(jsonObj.optString("desc"));
		indicator.setMeasuringUnitId(new MeasuringUnit(Integer.valueOf(jsonObj.optInt("munt"))));

		return indicator;
	}
}
