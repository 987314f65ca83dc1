// Stands in for Play Services maps' GoogleMap (a renderer): it draws nothing, it holds the markers, camera and listeners so that they can be read and tapped.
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
    private a_2 infoWindowAdapter;
    private b_2 infoWindowClickListener;
    private c_2 markerDragListener;
    private d markerClickListener;
    private boolean myLocationEnabled;
    private CameraUpdate camera;

    public void a(a_2 adapter) {
        infoWindowAdapter = adapter;
    }

    public void a(b_2 listener) {
        infoWindowClickListener = listener;
    }

    public void a(c_2 listener) {
        markerDragListener = listener;
    }

    public void a(d listener) {
        markerClickListener = listener;
    }

    /** setMyLocationEnabled */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** clear(): removes every marker. */
    public void a() {
        markers.clear();
    }

    /** moveCamera */
    public void a(CameraUpdate update) {
        camera = update;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** A tap on a marker: unless the click listener handles it, the info window opens. */
    public void tapMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A tap on an open info window goes to the info window click listener. */
    public void tapInfoWindow(Marker marker) {
        if (marker.isInfoWindowShown() && infoWindowClickListener != null) {
            infoWindowClickListener.c(marker);
        }
    }
}
