/*
 * Serializes a selected activation question choice as the id, label and value of the
 * ActivationChoice it points to. The wrapper object adds no fields of its own, and the choice
 * reference must be non-null.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.ActivationQuestionChoice;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationQuestionChoiceJsonMapper extends JsonCollectionWriter<ActivationQuestionChoice> {

    @Override
    public JSONObject toJson(ActivationQuestionChoice object) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", object.getChoiceId().getId());
            obj.put("lbl", object.getChoiceId().getLabel());
            obj.put("val", object.getChoiceId().getValue());
            return obj;
        } catch (JSONException ex) {
            // Rethrows the JSONException as is instead of wrapping it.
            throw ActivationQuestionChoiceJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
