/*
 * Serialises a PnRegistrationRequest into a JSON object with the keys userId, registrationId and
 * applicationId, and nothing more.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.dto.PnRegistrationRequest;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class PnRegistrationRequestMapper extends JsonCollectionWriter<PnRegistrationRequest> {
    @Override
    @SneakyThrows
    public JSONObject toJson(final PnRegistrationRequest pnRegistrationRequest) {
        // @SneakyThrows lets a checked exception from put escape without a throws clause on
        // toJson.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", pnRegistrationRequest.getUserId());
        jsonObject.put("registrationId", pnRegistrationRequest.getRegistrationId());
        jsonObject.put("applicationId", pnRegistrationRequest.getApplicationId());
        return jsonObject;
    }
}
