// Stands in for Play Services' fused location client: it hands on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager manager;
    /** Keyed by the caller's callback, across clients, so any client removes what another requested. */
    private static final Map<Object, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The last location, as a task: it fails when LocationManager refuses. */
    public Task<Location> f() {
        try {
            return new Task<>(lastLocation(), null);
        } catch (RuntimeException e) {
            return new Task<>(null, e);
        }
    }

    /** Location is available while an enabled provider holds a location. */
    public LocationAvailability g() {
        return new LocationAvailability(lastLocation() != null);
    }

    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        request(request, callback, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(g());
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(g());
            }
        }, handler.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLocationAvailability(g());
            }
        });
    }

    public void removeLocationUpdates(LocationCallback callback) {
        remove(callback);
    }

    /** The newest location among the enabled providers, null when none has one. */
    Location lastLocation() {
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    void request(LocationRequest request, Object key, android.location.LocationListener listener, Looper looper) {
        remove(key);
        listeners.put(key, listener);
        manager.requestLocationUpdates(request.provider(), request.intervalMs, request.smallestDisplacementM,
                listener, looper);
    }

    void remove(Object key) {
        android.location.LocationListener listener = listeners.remove(key);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
    }
}
