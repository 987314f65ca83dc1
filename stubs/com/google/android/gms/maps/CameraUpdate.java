// Stands in for Play Services maps' CameraUpdate: where the camera is to look; the stand-in map has no camera.
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
