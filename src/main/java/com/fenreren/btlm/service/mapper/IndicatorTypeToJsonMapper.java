/*
 * Writes an IndicatorType as JSON with only its id under "itid" and its label under "itla"; the
 * mnemonic that IndicatorTypeFromJsonMapper reads is not written.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.IndicatorType;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Mapper que convierte un {@code IndicatorType} en un {@link JSONObject}.
 */
public class IndicatorTypeToJsonMapper extends JsonCollectionWriter<IndicatorType> {

	@Override
	@SneakyThrows
	public JSONObject toJson(IndicatorType indicatorType) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("itid", indicatorType.getId());
		jsonObject.put("itla", indicatorType.getLabel());

		return jsonObject;
	}

}
