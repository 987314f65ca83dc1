/*
 * Writes an Indicator as JSON with its id and name, plus nested objects for its measuring unit and
 * indicator type built by MeasuringUnitToJsonMapper and IndicatorTypeToJsonMapper.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.Indicator;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Mapper que convierte un {@code Indicator} en un {@link JSONObject}.
 */
public class IndicatorToJsonMapper extends JsonCollectionWriter<Indicator> {

	@Override
	@SneakyThrows
	public JSONObject toJson(Indicator indicator) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("indi", indicator.getId());
		jsonObject.put("indn", indicator.getName());
		// Both nested values must be non-null, since the nested mappers read their fields without
		// checks.
		jsonObject.put("mu", new MeasuringUnitToJsonMapper().toJson(indicator.getMeasuringUnitId()));
		jsonObject.put("indt", new IndicatorTypeToJsonMapper().toJson(indicator.getIndicatorTypeId()));

		return jsonObject;
	}

}
