/*
 * Runs as a foreground service that registers one LocationCallback and passes each LocationResult
 * to a LocationListenerTracking sink. onCreate posts the notification and builds the request and
 * the sink. Every onStartCommand reloads trackingConfig and copies known intent extras into the
 * "LOCATION_SERVICES_PREFERENCES" store; only the first one registers the callback. onDestroy
 * unregisters the callback through stopLocationUpdates, which resets started.
 */
package com.fenreren.btlm.service.impl;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.session.location.LocationListenerTracking;
import com.fenreren.btlm.app.session.location.LocationResultCallback;
import com.fenreren.btlm.tracking.TrackingConfig;
import com.fenreren.btlm.tracking.TrackingPreferences;

public class BackgroundLocationService extends Service
        implements LocationResultCallback {

    private TrackingConfig trackingConfig;
    /**
     * Guards registration so the callback is added at most once until stopLocationUpdates clears
     * it.
     */
    private boolean started = false;
    private boolean paused = false;
    private long minIntervalMs = -1;
    private long maxIntervalMs = -1;
    private LocationRequest locationRequest;

    private LocationListenerTracking locationSink;
    /**
     * Last availability reported by the location callback.
     */
    private boolean available;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent notificationIntent = new Intent(this, MainActivity.class);

        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification.Builder builder = new Notification.Builder(this)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.notification_btl)
                .setContentTitle("");
        // Holding a foreground notification makes the system far less likely to stop the service
        // while the app is in the background. The id 2337 identifies this notification.
        startForeground(2337, builder.build());

        locationRequest = LocationRequest.a();
        locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Built from the application context so the sink does not keep a reference to the service
        // itself.
        locationSink = new LocationListenerTracking(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        trackingConfig = TrackingPreferences.loadConfig(this);
        // The trademark list hands on the promoter's and the store's details, which
        // LocationListenerTracking reads from these preferences.
        Bundle details = intent != null ? intent.getExtras() : null;
        // With START_STICKY the system may restart the service with a null intent, so extras are
        // copied only for explicit starts.
        if (details != null) {
            SharedPreferences.Editor editor = getSharedPreferences("LOCATION_SERVICES_PREFERENCES", 0).edit();
            // Entries come in pairs: an extra name, then the suffix of the stored key. For
            // example, extra "StoreId" is stored as "LOCATION_SERVICES_PREFERENCES_STORE_ID". The
            // array length must stay even.
            String[] keys = {"usrn", "USER", "UserId", "USER_ID", "UserName", "USER_NAME", "trademark", "TRADEMARK",
                    "AgenId", "AGENT_ID", "SupeId", "SUPERVISOR_ID", "EmplId", "EMPLOYEE_ID", "MangId", "MANAGER_ID",
                    "AdmiId", "ADMINISTRATOR_ID", "StoreId", "STORE_ID", "StoreName", "STORE_NAME", "TmksId", "TRADEMARK_ID",
                    "TmksName", "TRADEMARK_NAME", "plzi", "STORE_PLZI", "channel", "STORE_CHANNEL", "plzn", "STORE_PLZN",
                    "cdnn", "STORE_CDNN", "dtm", "STORE_DTM", "cdni", "STORE_CDNI", "rti", "STORE_RTI", "rtn", "STORE_RTN"};
            for (int i = 0; i < keys.length; i += 2) {
                Object value = details.get(keys[i]);
                // Integers are stored as ints and any other non-null value as its toString. Extras
                // that are absent leave the earlier stored value unchanged.
                if (value instanceof Integer) {
                    editor.putInt("LOCATION_SERVICES_PREFERENCES_" + keys[i + 1], (Integer) value);
                } else if (value != null) {
                    editor.putString("LOCATION_SERVICES_PREFERENCES_" + keys[i + 1], value.toString());
                }
            }
            // apply writes the batch asynchronously, without blocking onStartCommand.
            editor.apply();
        }
        // Later start commands only refresh the stored details and do not request updates again.
        if (!started) {
            started = true;
            LocationServices.a(getApplicationContext()).requestLocationUpdates(locationRequest, locationCallback, null);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    public void stopLocationUpdates () {
        // Unregisters the location callback so a later start command can request updates again.
        if (started) {
            started = false;
            LocationServices.a(getApplicationContext()).removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onResult(Boolean available) {
        // No-op
    }

    /**
     * The same callback instance is passed to both requestLocationUpdates and
     * removeLocationUpdates, which is what lets the removal match the registration.
     */
    private final LocationCallback locationCallback = new LocationCallback()
    {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationSink != null) {
                locationSink.saveLocation(locationResult.a());
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            // The flag is kept on the service and forwarded to onResult, which does nothing with
            // it.
            available = locationAvailability.a();
            onResult(available);
        }
    };
}
