/*
 * Builds a Choice from one JSON object; parse delegates to parseChoice, which reads "id" and
 * "lbl", yielding 0 and an empty string when either is absent.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Choice;

import org.json.JSONObject;

public class ChoiceFromJsonMapper extends JsonListDecoder<Choice> {

	@Override
	public Choice parse(JSONObject obj) {
		return parseChoice(obj);
	}

	public Choice parseChoice(JSONObject jsonObj) {
		Choice choice = new Choice();
		choice.setId(jsonObj.optInt("id"));
		choice.setLabel(jsonObj.optString("lbl"));

		return choice;
	}

}
