/*
 * Builds location-tracking payloads through static methods. toPromotionJson keeps only known
 * promotion keys, turns numeric strings into integers, and puts the result under "prom" next to a
 * one-element "strs" array. That array comes from toTrackingJson, which serializes each location
 * through locationToJson together with the store, the trademark and the store properties.
 */
package com.fenreren.btlm.service.mapper;

import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.TrackLocation;
import com.fenreren.btlm.model.Trademark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingJsonMapper {

    public static JSONObject toPromotionJson(Map<String, Object> promotion, ArrayList<TrackLocation> trackLocationList, Store store, Trademark trademark, List<StoreExtraProperty> trackingProperties) throws JSONException{
        JSONObject jsonObject = new JSONObject();
        // The promotion map must be non-null because filterKnownKeys reads its keys; the filtered
        // map is never null, so "prom" is always an object.
        JSONObject promotionJson = mapToJson(filterKnownKeys(promotion));

        JSONArray storeJsonArray = new JSONArray();
        JSONObject storeJson = toTrackingJson(trackLocationList, store, trademark, trackingProperties);
        storeJsonArray.put(storeJson);

        jsonObject.put("prom", promotionJson);
        jsonObject.put("strs", storeJsonArray);

        return jsonObject;
    }

    /**
     * A non-null value whose text parses as an int is written as a number; any other value is
     * written as is, so "42" becomes 42 while "4.5" stays a string. A null value goes to put,
     * which in org.json removes the key.
     */
    public static JSONObject mapToJson(Map<String, Object> map) throws JSONException {
        if(map != null) {
            Set<String> keys = map.keySet();
            JSONObject json = new JSONObject();
            for(String key : keys)
                if (map.get(key) != null)
                    try{json.put(key, Integer.parseInt(map.get(key).toString()));}
                    catch (Exception ex){json.put(key, map.get(key));}
                else
                    json.put(key, map.get(key));
            return json;
        }
        // A null map yields null rather than an empty object.
        return null;
    }

    /**
     * Copies only those of the ten listed keys that are present, so {"id": "7", "color": "red"}
     * becomes {"id": "7"}. Values are kept unconverted.
     */
    public static Map<String, Object> filterKnownKeys(Map<String, Object> promotion) {
        List<String> filterKeys = new ArrayList<String>();
        filterKeys.add("usrn");
        filterKeys.add("trademark");
        filterKeys.add("mgri");
        filterKeys.add("name");
        filterKeys.add("ageni");
        filterKeys.add("trademark_id");
        filterKeys.add("id");
        filterKeys.add("admi");
        filterKeys.add("spvi");
        filterKeys.add("employee_id");

        Set<String> keys = promotion.keySet();
        Map<String, Object> filteredMap = new HashMap<String, Object>();
        for (String key : keys) {
            if (filterKeys.contains(key))
                filteredMap.put(key, promotion.get(key));
        }
        return filteredMap;
    }

    /**
     * The location list, store and trademark must be non-null; trackingProperties may be null, and
     * then it contributes nothing.
     */
    public static JSONObject toTrackingJson(ArrayList<TrackLocation> trackLocationList, Store store, Trademark trademark, List<StoreExtraProperty> trackingProperties) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        JSONArray locationsJsonArray = new JSONArray();
        for (TrackLocation location : trackLocationList){
            JSONObject locationObj = locationToJson(location);
            locationsJsonArray.put(locationObj);
        }

        JSONObject trademarkObj = new JSONObject();
        trademarkObj.put("name", trademark.getName());
        trademarkObj.put("id", trademark.getId());
        // The trademark always gets an empty "extr" object, whatever properties it has.
        trademarkObj.put("extr", new JSONObject());

        JSONObject storeExtraProperties = new JSONObject();
        if(trackingProperties != null){
            for (StoreExtraProperty p: trackingProperties){
                try {
                    // Values convert as in mapToJson, so "12" becomes 12 and "blue" is kept as is;
                    // a repeated key keeps its last value.
                    storeExtraProperties.put(p.getKey(), Integer.parseInt(p.getValue()));
                } catch (NumberFormatException e){
                    storeExtraProperties.put(p.getKey(), p.getValue());
                }
            }
        }
        // Because this is written after the loop, "trck" is true even if a tracking property
        // carried that key.
        storeExtraProperties.put("trck", true);

        jsonObject.put("tracking", locationsJsonArray);
        jsonObject.put("tmks", trademarkObj);
        jsonObject.put("id", store.getId());
        jsonObject.put("name", store.getName());
        jsonObject.put("extr", storeExtraProperties);

        return jsonObject;
    }

    public static JSONObject locationToJson (TrackLocation trackLocation) throws JSONException {
        JSONObject fixObj = new JSONObject();

        fixObj.put("plon", trackLocation.getLongitude());
        fixObj.put("plat", trackLocation.getLatitude());
        fixObj.put("dttm", trackLocation.getTime());
        // Only a true inside flag is written; a fix outside the site omits "inside" instead of
        // writing false.
        if (trackLocation.isInsite())
            fixObj.put("inside", trackLocation.isInsite());
        return fixObj;
    }
}
