/*
 * Builds a NotVisitingStoreReason from one JSON object; parse delegates to
 * parseNotVisitingStoreReason, which reads "id" and "lbl", using 0 or an empty string when they
 * are absent.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.NotVisitingStoreReason;

import org.json.JSONObject;

public class NotVisitingStoreReasonFromJsonMapper extends JsonListDecoder<NotVisitingStoreReason> {

	@Override
	public NotVisitingStoreReason parse(JSONObject obj) {
		return parseNotVisitingStoreReason(obj);
	}

	public NotVisitingStoreReason parseNotVisitingStoreReason(JSONObject jo) {
		NotVisitingStoreReason res = new NotVisitingStoreReason();

		res.setId(jo.optInt("id"));
		res.setLabel(jo.optString("lbl"));

		return res;
	}
}
