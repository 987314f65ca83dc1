/*
 * Builds a camera update aimed at a Location's latitude and longitude at the given zoom and passes
 * it to the map's a method; a null location throws.
 */
package com.fenreren.btlm.app.session;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapUtils {

	public static void moveCamera(GoogleMap gmap, Location location, float zoom) {
		gmap.a(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoom));
	}
	
}
