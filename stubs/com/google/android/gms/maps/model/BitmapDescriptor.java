// Stands in for Play Services maps' BitmapDescriptor: the image of a marker, which the stand-in map does not draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
