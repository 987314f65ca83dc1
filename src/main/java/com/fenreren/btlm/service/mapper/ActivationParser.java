/*
 * Reads an Activation from JSON, copying the description and the online and special flags. The
 * trademark id and each store id in "strs" become bare Trademark and Store references.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.core.notify.JsonListDecoder;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.Trademark;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivationParser extends JsonListDecoder<Activation> {

    @Override
    public Activation parse(JSONObject obj) {
        Activation instance = new Activation();
        instance.setId(obj.optInt("id"));
        instance.setTrademarkId(new Trademark(obj.optInt("tmid")));
        instance.setDescription(obj.optString("desc"));

        JSONArray array = obj.optJSONArray("strs");
        // A missing, non-array or empty "strs" skips setStores, which leaves the instance's store
        // list as constructed.
        if (array != null && array.length() > 0) {
            ArrayList<Store> stores = new ArrayList<Store>();
            // A non-numeric element becomes store 0, because optInt falls back to 0.
            for (int i = 0; i < array.length(); i++)
                stores.add(new Store(array.optInt(i)));
            instance.setStores(stores);
        }

        instance.setOnline(obj.optBoolean("online"));
        instance.setSpecial(obj.optBoolean("special"));
        return instance;
    }
}
