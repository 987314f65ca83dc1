// Stands in for Play Services maps' GoogleMap (a renderer): it draws nothing; it holds the markers and the marker-click listener, so that markers can be read and tapped.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    /** Info window adapter: a(marker) the window, b(marker) its contents; null for the default. */
    public interface a_2 {
        View a(Marker marker);

        View b(Marker marker);
    }

    /** Info window click listener. */
    public interface b_2 {
        void c(Marker marker);
    }

    /** Marker drag listener: e start, f drag, g end. */
    public interface c_2 {
        void e(Marker marker);

        void f(Marker marker);

        void g(Marker marker);
    }

    /** Marker click listener: true when it handled the click. */
    public interface d {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private d markerClickListener;

    /** Nothing is drawn, so the info window adapter, its click and drag listeners go unused. */
    public void a(a_2 adapter) {
    }

    public void a(b_2 listener) {
    }

    public void a(c_2 listener) {
    }

    public void a(d listener) {
        markerClickListener = listener;
    }

    /** setMyLocationEnabled: there is no location layer to draw. */
    public void a(boolean enabled) {
    }

    /** clear(): removes every marker. */
    public void a() {
        markers.clear();
    }

    /** moveCamera: there is no camera to move. */
    public void a(CameraUpdate update) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** A tap on a marker goes to the click listener; there is no info window to open. */
    public void tapMarker(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }
}
