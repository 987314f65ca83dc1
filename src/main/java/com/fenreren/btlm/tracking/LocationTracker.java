package com.fenreren.btlm.tracking;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.fenreren.btlm.model.Store;

import java.util.Date;

public class LocationTracker {
    private long fallbackIntervalMs;
    private long highIntervalMs;
    private Context context;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedClient;
    private LocationCallback fusedCallback;
    private LocationListener2 listener;
    private BroadcastReceiver currentLocationReceiver;
    private boolean preciseMode;
    private boolean highPrecision;
    private Location lastLocation;

    public LocationTracker(Application application, boolean precise, boolean enabled) {
        fallbackIntervalMs = -1;
        highIntervalMs = -1;
        locationRequest = LocationRequest.a();
        locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
        context = application;
        fusedClient = LocationServices.a(context);
        preciseMode = precise;
        highPrecision = enabled;
        fusedCallback = null;
        fusedCallback = createFusedCallback();
    }

    public void startTracking() {

        long interval = 0;
        if (preciseMode) {
            interval = getHighIntervalMs();
        } else {
            interval = getFallbackIntervalMs();
        }
        locationRequest.a(interval);
        locationRequest.b(interval);
        locationRequest.setSmallestDisplacement(10f);
        if (currentLocationReceiver != null) {
            context.unregisterReceiver(currentLocationReceiver);
        }
        currentLocationReceiver = new CurrentLocationReceiver(this);
        context.registerReceiver(currentLocationReceiver,
                new IntentFilter("com.mintelligence.supervisoresbtl.REQUEST_CURRENT_LOCATION"));
        if (fusedClient.g() == null || !fusedClient.g().a()) {
            fusedClient.requestLocationUpdates(locationRequest, fusedCallback, null);
        }
    }

    public void stopTracking() {
        if (currentLocationReceiver != null) {
            context.unregisterReceiver(currentLocationReceiver);
            currentLocationReceiver = null;
        }
        if (fusedClient.g() != null || fusedClient.g().a()) {
            fusedClient.removeLocationUpdates(fusedCallback);
        }
    }

    private LocationCallback createFusedCallback() {
        if (fusedCallback == null) {
            return new LocationCallback() {
                @Override
                @SuppressLint("MissingPermission")
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                    if (locationAvailability == null || !locationAvailability.a()) {
                        onLocationUnavailable();
                    } else if (locationAvailability.a()) {
                        requestSingleLocation();
                    }
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    try {
                        super.onLocationResult(locationResult);
                        handleLocationResult(locationResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        return fusedCallback;
    }

    private long getHighIntervalMs() {
        return highIntervalMs != -1 ? highIntervalMs : 15000L;
    }

    private long getFallbackIntervalMs() {
        return fallbackIntervalMs != -1 ? fallbackIntervalMs : 600000L;
    }

    public void setFallbackIntervalMs(long value) {
        fallbackIntervalMs = value;
    }

    public void setHighIntervalMs(long value) {
        highIntervalMs = value;
    }

    private void requestSingleLocation() {

        fusedClient.f().
                addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location o) {
                        try {
                            if (o != null) {
                                if (listener != null && highPrecision) {
                                    listener.onReady();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.i(TAG, "on service error", e);
                    }
                });

    }

    private void handleLocationResult(LocationResult result) {
        if (result != null) {
            if (listener != null && highPrecision) {
                Log.d("LocationChanged", "Se llama listener");
                lastLocation = result.a();
                if (result.a() != null) {
                    listener.onLocation(new Date(), false, result.a());
                }
            }
        }
    }

    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }


    private void onLocationUnavailable(){
        //UNHANDLED
    }

    public interface LocationListener2 {
        void onLocation(Date date, boolean resume, Location location);
        void onReady();
    }

    static class CurrentLocationReceiver extends BroadcastReceiver {
        LocationTracker tracker;

        public CurrentLocationReceiver(LocationTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.mintelligence.supervisoresbtl.REQUEST_CURRENT_LOCATION":

                        Store mart = (Store) intent.getExtras().getParcelable("store");
                        Intent responseIntent = new Intent("com.mintelligence.supervisoresbtl.GET_CURRENT_LOCATION_FOR_CHECKOUT");
                        responseIntent.setPackage(context.getPackageName());
                        responseIntent.putExtra("mart", mart);
                        responseIntent.putExtra("location", tracker.lastLocation);
                        context.sendBroadcast(responseIntent);
                        break;
                }
            }
        }
    }

    private final static String TAG = "com.fenreren.btlm.tracking.c";
}
