/*
 * Serializes a trademark question answer as two nested objects, each built by its own mapper: the
 * question under "qstn" and the chosen option under "chc". StoreTrademarkJsonMapper gathers these
 * into "tqas".
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;

import org.json.JSONException;
import org.json.JSONObject;

public class TrademarkQuestionAnswerJsonMapper extends JsonCollectionWriter<TrademarkQuestionAnswer> {

    @Override
    public JSONObject toJson(TrademarkQuestionAnswer object) {
        try {
            JSONObject obj = new JSONObject();
            JSONObject questionJson = new QuestionToJsonMapper().toJson(object.getQuestionId());
            obj.put("qstn", questionJson);

            // Both nested objects are written with no null check on the question or the choice.
            JSONObject choiceJson = new ChoiceToJsonMapper().toJson(object.getChoiceId());
            obj.put("chc", choiceJson);
            return obj;
        } catch (JSONException ex) {
            throw TrademarkQuestionAnswerJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
