// Stands in for Play Services' LocationResult: the locations of one delivery.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** The last location, null when there is none. */
    public Location a() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
