/*
 * Builds an ActivationChoice from one JSON object and turns the "quid" number into a bare
 * ActivationQuestion reference. A missing numeric key becomes 0 and a missing label becomes an
 * empty string, since optInt and optString never throw.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.ActivationChoice;
import com.fenreren.btlm.model.ActivationQuestion;

import org.json.JSONObject;

public class ActivationChoiceParser extends JsonListDecoder<ActivationChoice> {

    @Override
    public ActivationChoice parse(JSONObject obj) {

        ActivationChoice instance = new ActivationChoice();

        instance.setId(obj.optInt("id"));
        instance.setLabel(obj.optString("lbl"));
        instance.setQuestionId(new ActivationQuestion(obj.optInt("quid")));
        instance.setValue(obj.optInt("val"));
        return instance;
    }
}
