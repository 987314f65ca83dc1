/*
 * Serializes a check-out as the promoter's coordinates, its time and the task file name. It
 * follows the check-in payload but has no photo or battery level.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonCollectionWriter;
import com.fenreren.btlm.model.CheckOut;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutJsonMapper extends JsonCollectionWriter<CheckOut>{

    @Override
    public JSONObject toJson(CheckOut object) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("plat", object.getPromoterLatitude());
            obj.put("plon", object.getPromoterLongitude());
            // An empty or non-numeric time string is sent as 0 instead of failing.
            obj.put("dttm", org.apache.commons.lang3.math.NumberUtils.toLong(object.getDateTime()));
            obj.put("tfn", object.getTaskFileName());
            return obj;
        } catch (JSONException ex) {
            throw CheckOutJsonMapper.<RuntimeException>sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
