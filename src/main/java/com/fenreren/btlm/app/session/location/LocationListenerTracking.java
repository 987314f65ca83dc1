package com.fenreren.btlm.app.session.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;

import com.fenreren.btlm.app.EnvironmentConfig;
import com.fenreren.btlm.app.asynctask.BooleanActionTask;
import com.fenreren.btlm.common.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queues or sends each location fix. As the result callback, it clears the queue once a send
 * succeeds.
 */
public class LocationListenerTracking implements LocationResultCallback {

	private Context context;

	public LocationListenerTracking(Context context) {
		this.context = context;
	}

	public void saveLocation(Location location) {
		SharedPreferences prefrs = context
				.getSharedPreferences(
						"LOCATION_SERVICES_PREFERENCES", 0);

		String userData = prefrs.getString(
				"LOCATION_SERVICES_PREFERENCES_USER", "");

		
		// With no stored user, the fix is only appended to the JSON array kept in preferences. It
		// goes out with the next send made once a user exists.
		if (userData.equals("")) {
			JSONArray arrayLocations;

			SharedPreferences.Editor editor = prefrs.edit();

			try {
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
				
				JSONObject posJson = new JSONObject();
				posJson.put("plon", location.getLongitude());
				posJson.put("plat", location.getLatitude());
				posJson.put("dttm", new Date().getTime());
				arrayLocations.put(posJson);


				Logger.logInfo(
						"com.fenreren.btlm.app.util.location.LocationListenerTracking",
						"LocationListenerTracking - without user for location %s",
						arrayLocations.toString());
				editor.putString(
						"LOCATION_SERVICES_PREFERENCES_JSON_ARR_LOCATIONS",
						arrayLocations.toString());
				editor.apply();
			} catch (JSONException e) {
		
				Logger.logError(
						"com.fenreren.btlm.app.util.location.LocationListenerTracking",
						"LocationListenerTracking", e);

			}
		} else {

			final BooleanActionTask connectionManager = new BooleanActionTask(
					this);
			
			// Index 1 is the same entry BtlmConfigLoader uses as the check-out service URL.
			String config = EnvironmentConfig.getConfig(EnvironmentConfig.getEnvironment(context),context)[1];
			
			connectionManager.start(config + "?");
			
			// With a null array this also appends the fix to the stored queue and persists it, so
			// the fix is kept even when the send below is skipped.
			JSONObject trackerJson = TrackingJsonUtil.buildTrackingJson(context, location, true,
					null);

			// Se verifica que el objeto se haya creado
			if (trackerJson != null) {
				try {
					// No new send starts while IS_LOCATION_REQUEST is true; onResult sets it back
					// to false.
					if (!prefrs
							.getBoolean(
									"IS_LOCATION_REQUEST",
									false)) {
						connectionManager.start("message", URLEncoder.encode(
								trackerJson.toString(), "UTF-8"));
						connectionManager.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						Logger.logInfo(
								"com.fenreren.btlm.app.util.location.LocationListenerTracking",
								"Is request Location in Process");
					}
				} catch (UnsupportedEncodingException e) {
					Logger.logError(
							"com.fenreren.btlm.app.util.location.LocationListenerTracking",
							"onLocationChanged", e);
				}
			}
		}

	}

	@Override
	public void onResult(Boolean result) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"LOCATION_SERVICES_PREFERENCES", 0).edit();
		try {

			// Success empties the stored queue. On failure the queue is kept, so the next send
			// carries the same fixes again. A null result throws on unboxing and lands in the
			// catch, which still clears the flag.
			if (result) {

				editor.putString(
						"LOCATION_SERVICES_PREFERENCES_JSON_ARR_LOCATIONS",
						"");
				Logger.logInfo(
						"com.fenreren.btlm.app.util.location.LocationListenerTracking",
						"LocationListenerTracking: RESPONSE SUCCESS");
			} else {
				Logger.logInfo(
						"com.fenreren.btlm.app.util.location.LocationListenerTracking",
						"LocationListenerTracking: RESPONSE FAIL");
			}
			editor.putBoolean(
					"IS_LOCATION_REQUEST",
					false);
			editor.apply();
		} catch (Exception e) {

			editor.putBoolean(
					"IS_LOCATION_REQUEST",
					false);
			editor.apply();

			Logger.logError(
					"com.fenreren.btlm.app.util.location.LocationListenerTracking",
					"resultLocationRequest", e);
		}

	}

}
