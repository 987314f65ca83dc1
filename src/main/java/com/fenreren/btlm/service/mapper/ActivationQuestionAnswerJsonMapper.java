/*
 * Serializes one answered activation question: the question's id, text, type and photo-support
 * flag, the answer value, the chosen options via ActivationQuestionChoiceJsonMapper, an optional
 * photo with its creation time, and the trigger choice id. Optional parts are left out rather than
 * written empty, so readers must treat an absent key as none.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.ActivationQuestionAnswer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivationQuestionAnswerJsonMapper extends JsonCollectionWriter<ActivationQuestionAnswer> {

    @Override
    public JSONObject toJson(ActivationQuestionAnswer object) {
        try {
            JSONObject obj = new JSONObject();
            // The question must be non-null, since its fields are read without a check.
            ActivationQuestion question = object.getQuestionId();

            obj.put("id", question.getId());
            obj.put("qstn", question.getQuestion());
            obj.put("type", question.getType());

            if (object.getValue() != null)
                obj.put("val", object.getValue());

            // Both values use the key "val": when both are set, the string replaces the number
            // because put overwrites the key.
            if(object.getValueString() != null)
                obj.put("val", object.getValueString());

            if (!object.getActivationQuestionChoiceList().isEmpty()) {
                JSONArray choices = new ActivationQuestionChoiceJsonMapper().toJsonArray(object.getActivationQuestionChoiceList());
                obj.put("chc", choices);
            }

            // A blank photo such as "   " writes neither "phto" nor "phct".
            if (!org.apache.commons.lang3.StringUtils.isBlank(object.getPhoto())) {
                obj.put("phto", object.getPhoto());

                // Without a creation time the photo is still sent, and only a log line records the
                // missing time.
                if (object.getPhotoCreationTime() != null)
                    obj.put("phct", object.getPhotoCreationTime().getTime());
                else
                    Logger.logInfo("com.fenreren.btlm.service.mapper.ActivationQuestionAnswerObjectToJsonMapper", "toJson - photo exists: %s, but photo creation date does not", object.getPhoto());
            }

            obj.put("phsp", question.isPhotoSupported());

            if (question.getTriggerChoiceId() != null)
                obj.put("tgch", question.getTriggerChoiceId());

            return obj;
        } catch (JSONException ex) {
            throw ActivationQuestionAnswerJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
