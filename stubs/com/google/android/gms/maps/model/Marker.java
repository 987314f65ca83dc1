// Stands in for Play Services maps' Marker: a marker the stand-in map holds, with its title.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.title;
    }

    /** hideInfoWindow(): nothing is drawn, so there is no info window to hide. */
    public void a() {
    }
}
