/*
 * Builds an ExhibitionType from one JSON object; parse delegates to parseExhibitionType, which
 * reads "id", "lbl" and "desc", with 0 or an empty string standing in for absent keys.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.ExhibitionType;

import org.json.JSONObject;

public class ExhibitionTypeFromJsonMapper extends JsonListDecoder<ExhibitionType> {

	@Override
	public ExhibitionType parse(JSONObject obj) {
		return parseExhibitionType(obj);
	}

	public ExhibitionType parseExhibitionType(JSONObject jsonObj) {
		ExhibitionType exhibitionType = new ExhibitionType();

		exhibitionType.setId(jsonObj.optInt("id"));
		exhibitionType.setLabel(jsonObj.optString("lbl"));
		exhibitionType.setDescription(jsonObj.optString("desc"));

		return exhibitionType;
	}
}
