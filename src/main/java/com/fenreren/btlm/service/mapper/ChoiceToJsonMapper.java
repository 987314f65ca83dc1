/*
 * Writes a Choice's id and label under "chid" and "chlb"; these keys differ from the "id" and
 * "lbl" that ChoiceFromJsonMapper reads, so the two mappers are not inverses.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.Choice;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Mapper que convierte un {@code Choice} en un {@link JSONObject}.
 */
public class ChoiceToJsonMapper extends JsonCollectionWriter<Choice> {

	@Override
	@SneakyThrows
	public JSONObject toJson(Choice choice) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("chid", choice.getId());
		jsonObject.put("chlb", choice.getLabel());

		return jsonObject;
	}

}
