/*
 * Writes a MeasuringUnit as JSON with only its id under "mui" and its description under "mud"; its
 * label and mnemonic are not written.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.MeasuringUnit;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Mapper que convierte un {@code MeasuringUnit} en un {@link JSONObject}.
 */
public class MeasuringUnitToJsonMapper extends JsonCollectionWriter<MeasuringUnit> {

	@Override
	@SneakyThrows
	public JSONObject toJson(MeasuringUnit measuringUnit) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("mui", measuringUnit.getId());
		jsonObject.put("mud", measuringUnit.getDescription());

		return jsonObject;
	}

}
