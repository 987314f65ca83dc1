/*
 * Decodes a store: id, trimmed name, address, coordinates and icon. It then builds the extra
 * properties from the extr object with the address added under adrs, and marks the store not
 * deleted.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Store;

import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreMapper extends JsonListDecoder<Store> {
    @Override
    public Store parse(final JSONObject json) {
        return parseStore(json);
    }

    public Store parseStore(final JSONObject json) {
        Store store = new Store();
        store.setId(json.optInt("id"));
        store.setName(org.apache.commons.lang3.StringUtils.trim(json.optString("name")));
        store.setAddress(json.optString("adrs"));
        // optDouble yields NaN, not 0, when lat or lon is missing or non-numeric.
        store.setLatitude(json.optDouble("lat"));
        store.setLongitude(json.optDouble("lon"));
        store.setIcon(json.optString("icon"));
        JSONObject extraJson = json.optJSONObject("extr");
        // Without extr an empty object is used, so the list always holds at least the adrs entry.
        if (extraJson == null) {
            extraJson = new JSONObject();
        }
        // The address is also kept among the extra properties
        try {
            // This overwrites any adrs key already in extr. When extr exists, it writes into the
            // nested object held by the input json.
            extraJson.put("adrs", store.getAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        store.setStoreExtraPropertyList((Collection) new StoreExtraPropertyMapper().parseEntries(extraJson));
        store.setDeleted(0);
        return store;
    }
}
