/*
 * Writes an ExhibitionType as JSON with only its id under "etid" and its label under "etla"; the
 * description that ExhibitionTypeFromJsonMapper reads is not written, so it does not survive a
 * round trip.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.ExhibitionType;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Mapper que convierte un {@code ExhibitionType} en un {@link JSONObject}.
 */

public class ExhibitionTypeToJsonMapper extends JsonCollectionWriter<ExhibitionType> {

	@Override
	@SneakyThrows
	public JSONObject toJson(ExhibitionType exhibitionType) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("etid", exhibitionType.getId());
		jsonObject.put("etla", exhibitionType.getLabel());

		return jsonObject;
	}

}
