/*
 * Writes an IndicatorInput as JSON, nesting its indicator, exhibition type and competition product
 * through their own ToJson mappers. The indicator is always written, while "extp", "cmpr", "cpva"
 * and "val" are left out when their source is null, so readers must treat them as optional.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.IndicatorInput;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * Mapper que convierte un {@code IndicatorInput} en un {@link JSONObject}.
 */
public class IndicatorInputToJsonMapper extends JsonCollectionWriter<IndicatorInput> {

	@Override
	@SneakyThrows
	public JSONObject toJson(IndicatorInput indicatorInput) {
		JSONObject jsonObject = new JSONObject();
		// The indicator has no null check here; IndicatorToJsonMapper reads its fields, so it must
		// be set.
		jsonObject.put("ind", new IndicatorToJsonMapper().toJson(indicatorInput.getIndicatorId()));
		if (indicatorInput.getExhibitionTypeId() != null) {
			jsonObject.put("extp", new ExhibitionTypeToJsonMapper().toJson(indicatorInput.getExhibitionTypeId()));
		}
		if (indicatorInput.getCompetitionProductId() != null) {
			jsonObject.put("cmpr", new ProductToJsonMapper().toJson(indicatorInput.getCompetitionProductId()));
		}
		if (indicatorInput.getCompetitionProductValue() != null) {
			jsonObject.put("cpva", indicatorInput.getCompetitionProductValue());
		}
		if (indicatorInput.getValue() != null) {
			jsonObject.put("val", indicatorInput.getValue());
		}

		return jsonObject;
	}

}
