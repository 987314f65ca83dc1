// Stands in for Play Services' FusedLocationApi: a connected client's locations, from Android's LocationManager.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.WeakHashMap;

public final class FusedLocationProviderApi {

    private final WeakHashMap<GoogleApiClient, FusedLocationProviderClient> clients = new WeakHashMap<>();

    FusedLocationProviderApi() {
    }

    private FusedLocationProviderClient client(GoogleApiClient apiClient) {
        FusedLocationProviderClient client = clients.get(apiClient);
        if (client == null) {
            client = new FusedLocationProviderClient(apiClient.getContext());
            clients.put(apiClient, client);
        }
        return client;
    }

    public Location getLastLocation(GoogleApiClient apiClient) {
        return client(apiClient).lastLocation();
    }

    public void requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, final LocationListener listener) {
        client(apiClient).request(request, listener, new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        }, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient apiClient, LocationListener listener) {
        client(apiClient).remove(listener);
    }
}
