/*
 * Turns a CheckOutRequest into a JSON string. It has an optional "prom" object built from the
 * promoter properties and an optional "strs" array built from the store checkouts. Each key is
 * left out when its list is empty, so a request with both lists empty serializes to "{}".
 * withTrademarks, false with the no-argument constructor, is passed on to
 * StoreCheckoutToJsonMapper. A JSONException surfaces as the unchecked commons-lang3
 * SerializationException.
 */
package com.fenreren.btlm.service.serializer;

import com.fenreren.btlm.model.dto.CheckOutRequest;
import com.fenreren.btlm.service.mapper.KeyValueEntriesToJsonMapper;
import com.fenreren.btlm.service.mapper.StoreCheckoutToJsonMapper;

import org.apache.commons.lang3.SerializationException;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutRequestSerializer {

    private boolean withTrademarks;

    public CheckOutRequestSerializer() {
    }

    public CheckOutRequestSerializer(boolean withTrademarks) {
        this.withTrademarks = withTrademarks;
    }

    public String serialize(CheckOutRequest request) {
        try {
            JSONObject fObject = new JSONObject();
            // Both lists must be non-null because isEmpty is called on them directly.
            if (!request.getPromoterPropertyList().isEmpty()) {
                fObject.put("prom", new KeyValueEntriesToJsonMapper().toJson(request.getPromoterPropertyList()));
            }
            if(!request.getStoreCheckoutList().isEmpty()){
                fObject.put("strs",new StoreCheckoutToJsonMapper(withTrademarks).toJsonArray(request.getStoreCheckoutList()));
            }

            return fObject.toString();
        } catch (JSONException e) {
            throw new SerializationException(e);
        }
    }

}
