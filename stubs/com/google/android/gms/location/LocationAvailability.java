// Stands in for Play Services' LocationAvailability.
package com.google.android.gms.location;

public final class LocationAvailability {

    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    /** isLocationAvailable() */
    public boolean a() {
        return available;
    }
}
