package com.fenreren.btlm.app.session.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.fenreren.btlm.common.Logger;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingJsonUtil {

	/**
	 * Builds the tracking JSON from the stored user and store data,
	 * appending the given location to the pending locations.
	 */
	public static JSONObject buildTrackingJson(Context context,
			Location LocationInfo, boolean isInside, JSONArray jsonLocations) {

		SharedPreferences prefrs;

		try {

			prefrs = context.getSharedPreferences(
					"LOCATION_SERVICES_PREFERENCES", 0);

			JSONArray arrayLocations;
			// A caller-supplied array is appended to but never persisted. With null, the queue is
			// read from preferences and written back below.
			if(jsonLocations != null ){
				arrayLocations = jsonLocations;
			}else{
				if (prefrs
						.contains("LOCATION_SERVICES_PREFERENCES_JSON_ARR_LOCATIONS")
						&& !prefrs
								.getString(
										"LOCATION_SERVICES_PREFERENCES_JSON_ARR_LOCATIONS",
										"").isEmpty()) {
					arrayLocations = new JSONArray(
							prefrs.getString(
									"LOCATION_SERVICES_PREFERENCES_JSON_ARR_LOCATIONS",
									""));
				} else {
					arrayLocations = new JSONArray();
				}
			}

			String userData = prefrs.getString(
					"LOCATION_SERVICES_PREFERENCES_USER", "");

			String userId = prefrs.getString(
					"LOCATION_SERVICES_PREFERENCES_USER_ID", "");

			String userName = prefrs.getString(
					"LOCATION_SERVICES_PREFERENCES_USER_NAME", "");

			String userTradeMark = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_TRADEMARK",
							"");

			int tradeMarkId = prefrs
					.getInt("LOCATION_SERVICES_PREFERENCES_TRADEMARK_ID",
							0);

			String userAgentId = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_AGENT_ID",
							"");

			String userSuperVisorId = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_SUPERVISOR_ID",
							"");

			String userEmployeeId = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_EMPLOYEE_ID",
							"");

			// Manager and administrator ids default to null, and putting a null value leaves that
			// key out of the JSON.
			String userManagerId = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_MANAGER_ID",
							null);

			String adminId = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_ADMINISTRATOR_ID",
							null);

			int storeId = prefrs
					.getInt("LOCATION_SERVICES_PREFERENCES_STORE_ID", 0);

			String storeName = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_STORE_NAME",
							"");

			String storePlzi = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_STORE_PLZI",
							"");

			String storeChannel = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_STORE_CHANNEL",
							"");

			String storePlzn = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_STORE_PLZN",
							"");

			String storeCdnn = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_STORE_CDNN",
							"");

			String storeDtm = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_STORE_DTM",
							"");

			String storeCdni = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_STORE_CDNI",
							"");

			String storeRti = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_STORE_RTI",
							"");

			String storeRtn = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_STORE_RTN",
							"");

			// Reads the same key as tradeMarkId, so tmks.id always equals trademark_id.
			int tmksId = prefrs
					.getInt("LOCATION_SERVICES_PREFERENCES_TRADEMARK_ID",
							0);

			String tmksName = prefrs
					.getString(
							"LOCATION_SERVICES_PREFERENCES_TRADEMARK_NAME",
							"");

			JSONObject trackingJson = new JSONObject();
			JSONObject promJson = new JSONObject();
			promJson.put("usrn", userData);
			promJson.put("trademark", userTradeMark);
			promJson.put("mgri", userManagerId);
			promJson.put("name", userName);
			// The literal string "null" sends an empty ageni. Any other value, including the empty
			// default, must parse as an integer.
			if (!userAgentId.equals("null")) {
				promJson.put("ageni", Integer.valueOf(userAgentId));
			} else {
				promJson.put("ageni", "");
			}
			promJson.put("trademark_id", tradeMarkId);
			// userId, employee id, plzi, cdni and rti must be stored as integer strings. An empty or
			// missing one ends the build below with a NumberFormatException, caught with JSONException.
			promJson.put("id", Integer.valueOf(userId));
			// Incorporar usuario administrador
			promJson.put("admi", adminId);
			promJson.put("spvi", userSuperVisorId);
			promJson.put("employee_id", Integer.valueOf(userEmployeeId));

			trackingJson.put("prom", promJson);

			JSONObject strsJson = new JSONObject();

			if (LocationInfo != null) {
				JSONObject posJson = new JSONObject();
				posJson.put("plon", LocationInfo.getLongitude());
				posJson.put("plat", LocationInfo.getLatitude());
				posJson.put("dttm", new Date().getTime());
				// inside is added only when true, as the string "true"; false leaves the key out.
				if (isInside) {
					posJson.put("inside", String.valueOf(isInside));
				}
				arrayLocations.put(posJson);
			}

			// The queue is written back before the store part is built, so the fix stays queued
			// even if a later step throws.
			if(jsonLocations == null){
				SharedPreferences.Editor editor = prefrs.edit();
				editor.putString(
						"LOCATION_SERVICES_PREFERENCES_JSON_ARR_LOCATIONS",
						arrayLocations.toString());
				editor.apply();
			}

			strsJson.put("tracking", arrayLocations);

			JSONArray arrayStrs = new JSONArray();
			JSONObject objetoTmks = new JSONObject();
			objetoTmks.put("name", tmksName);
			objetoTmks.put("id", tmksId);
			objetoTmks.put("extr", new JSONObject());
			strsJson.put("tmks", objetoTmks);

			strsJson.put("id", storeId);
			strsJson.put("name", storeName);

			JSONObject extr = new JSONObject();
			extr.put("plzi", Integer.valueOf(storePlzi));
			extr.put("channel", storeChannel);
			extr.put("plzn", storePlzn);
			extr.put("trck", true);
			extr.put("cdnn", storeCdnn);
			extr.put("dtm", storeDtm);
			extr.put("cdni", Integer.valueOf(storeCdni));
			extr.put("rti", Integer.valueOf(storeRti));
			extr.put("rtn", storeRtn);
			strsJson.put("extr", extr);

			arrayStrs.put(strsJson);
			trackingJson.put("strs", arrayStrs);

			Logger.logInfo(
					"com.fenreren.btlm.app.util.location.TrakingJsonUtil",
					"TrackingJsonUtil-userId %s", userId);
			Logger.logInfo(
					"com.fenreren.btlm.app.util.location.TrakingJsonUtil",
					"TrackingJsonUtil-arrayLocations %s", arrayLocations.toString());
			return trackingJson;
		} catch (JSONException | NumberFormatException e) {

			// Returns null; LocationListenerTracking then sends nothing.
			Logger.logError("com.fenreren.btlm.app.util.location.TrakingJsonUtil",
					"createJsonTraking", e);
		}
		return null;
	}

}
