/*
 * Converts a Location to and from a JSON object with latitude and longitude fields. No other
 * Location data is stored, so it is lost in a round trip.
 */
package com.fenreren.btlm.android.util;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationJsonUtil {

    public static String toJson(Location location) {
        try {
            JSONObject locationJson = new JSONObject();
            locationJson.put("latitude", location.getLatitude());
            locationJson.put("longitude", location.getLongitude());
            return locationJson.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null or blank input yields null. The restored Location gets the provider name "storage".
     * Malformed JSON or missing keys raise IllegalStateException wrapping the JSONException.
     */
    public static Location fromJson(String json) {
        try {
            Location result = null;

            if (!org.apache.commons.lang3.StringUtils.isBlank(json)) {
                JSONObject locationJson = new JSONObject(json);
                result = new Location("storage");
                result.setLatitude(locationJson.getDouble("latitude"));
                result.setLongitude(locationJson.getDouble("longitude"));
            }
            return result;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
