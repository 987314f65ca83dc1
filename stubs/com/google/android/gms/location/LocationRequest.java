// Stands in for Play Services' LocationRequest: how often and how precisely locations are wanted.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority;
    long intervalMs;
    float smallestDisplacementM;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** create() */
    public static LocationRequest a() {
        return new LocationRequest();
    }

    /** setPriority */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }

    /** setInterval */
    public LocationRequest a(long intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }

    /** setFastestInterval: LocationManager takes one interval only. */
    public LocationRequest b(long fastestIntervalMs) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        this.smallestDisplacementM = meters;
        return this;
    }

    /** High accuracy asks the GPS, anything else the network. */
    String provider() {
        return priority == PRIORITY_HIGH_ACCURACY ? android.location.LocationManager.GPS_PROVIDER
                : android.location.LocationManager.NETWORK_PROVIDER;
    }
}
