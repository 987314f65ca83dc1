/*
 * Serializes one indicator input for a trademark: the indicator object under "ind", the optional
 * exhibition type and competitor objects under "extp" and "cmtm", and the values under "val" and
 * "ctva". StoreTrademarkJsonMapper collects these objects into "inds".
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.TrademarkIndicatorInput;

import org.json.JSONException;
import org.json.JSONObject;

public class TrademarkIndicatorInputJsonMapper extends JsonCollectionWriter<TrademarkIndicatorInput> {

    @Override
    public JSONObject toJson(TrademarkIndicatorInput object) {
        try {
            JSONObject obj = new JSONObject();
            // The indicator is written unconditionally, unlike the two optional objects below.
            JSONObject indicatorObject = new IndicatorToJsonMapper().toJson(object.getIndicatorId());
            obj.put("ind", indicatorObject);

            if (object.getExhibitionTypeId() != null) {
                JSONObject exhibitionTypeObject = new ExhibitionTypeToJsonMapper().toJson(object.getExhibitionTypeId());
                obj.put("extp", exhibitionTypeObject);
            }

            if (object.getCompetitionTrademarkId() != null){
                JSONObject competitionTrademarkJsonMapper = new CompetitionTrademarkJsonMapper().toJson(object.getCompetitionTrademarkId());
                obj.put("cmtm", competitionTrademarkJsonMapper);
            }

            // Both values are put whether or not a competitor object was written above.
            obj.put("val", object.getValue());
            obj.put("ctva", object.getCompetitionTrademarkValue());
            return obj;
        } catch (JSONException ex) {
            throw TrademarkIndicatorInputJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
