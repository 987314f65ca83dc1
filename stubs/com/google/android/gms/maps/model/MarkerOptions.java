// Stands in for Play Services maps' MarkerOptions: where a marker goes, its title and image; the stand-in keeps the title.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    String title;

    /** Nothing is drawn, so the position is not kept. */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    /** title(String) */
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    /** Nothing is drawn, so the image is not kept. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
