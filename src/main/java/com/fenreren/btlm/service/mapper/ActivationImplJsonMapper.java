/*
 * Serializes an ActivationImpl into a JSON object with its activation's id, description and
 * special flag. Its question answers are nested under "qsts" through
 * ActivationQuestionAnswerJsonMapper when there are any.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.ActivationImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivationImplJsonMapper extends JsonCollectionWriter<ActivationImpl> {

    @Override
    public JSONObject toJson(ActivationImpl object) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", object.getActivationId().getId());
            obj.put("desc", object.getActivationId().getDescription());
            obj.put("special",object.getActivationId().isSpecial());

            // An empty answer list leaves "qsts" out entirely rather than writing an empty array.
            if (!object.getActivationQuestionAnswerList().isEmpty()){
                JSONArray questions = new ActivationQuestionAnswerJsonMapper().toJsonArray(object.getActivationQuestionAnswerList());
                obj.put("qsts", questions);
            }
            return obj;
        } catch (JSONException ex) {
            // The JSONException propagates unchanged, so toJson needs no throws clause.
            throw ActivationImplJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
