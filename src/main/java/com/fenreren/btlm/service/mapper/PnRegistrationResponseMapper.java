/*
 * Decodes a registration reply into a PnRegistrationResponse that holds only its status string,
 * which is empty when the key is absent.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.dto.PnRegistrationResponse;

import org.json.JSONObject;

public class PnRegistrationResponseMapper extends JsonListDecoder {
    @Override
    public Object parse(final JSONObject json) {
        // The raw JsonListDecoder base makes parse return Object, so callers must cast the result
        // to PnRegistrationResponse.
        return parsePnRegistrationResponse(json);
    }

    public PnRegistrationResponse parsePnRegistrationResponse(final JSONObject json) {
        PnRegistrationResponse pnRegistrationResponse = new PnRegistrationResponse();
        pnRegistrationResponse.setStatus(json.optString("status"));
        return pnRegistrationResponse;
    }
}
