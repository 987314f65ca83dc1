/*
 * Serializes a trademark as a competitor entry, writing its id and name under "ctid" and "ctna".
 * TrademarkIndicatorInputJsonMapper nests the result under "cmtm" when an indicator input names a
 * competitor.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.Trademark;

import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionTrademarkJsonMapper extends JsonCollectionWriter<Trademark> {

    @Override
    public JSONObject toJson(Trademark object) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("ctid", object.getId());
            obj.put("ctna", object.getName());
            return obj;
        } catch (JSONException ex) {
            throw CompetitionTrademarkJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
