/*
 * Reads an ActivationQuestion from JSON and keeps the owning activation as a bare Activation
 * reference built from "acid".
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationQuestion;

import org.json.JSONObject;

public class ActivationQuestionParser extends JsonListDecoder<ActivationQuestion> {

    @Override
    public ActivationQuestion parse(JSONObject obj) {

        ActivationQuestion instance = new ActivationQuestion();

        instance.setId(obj.optInt("id"));
        instance.setQuestion(obj.optString("qust"));
        instance.setType(obj.optString("type"));
        // The "phsp" boolean is stored as 1 or 0, and an absent key reads as 0.
        instance.setPhotoSupported(org.apache.commons.lang3.BooleanUtils.toInteger(obj.optBoolean("phsp")));

        // A missing or JSON-null "tgch" stores null rather than optInt's 0, so choice id 0 and no
        // trigger stay distinct.
        if(!obj.isNull("tgch"))
            instance.setTriggerChoiceId(obj.optInt("tgch"));
        else
            instance.setTriggerChoiceId(null);

        instance.setActivationId(new Activation(obj.optInt("acid")));
        return instance;
    }
}
