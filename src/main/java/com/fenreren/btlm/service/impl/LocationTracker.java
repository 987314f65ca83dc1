/*
 * Drives a LocationView through a Google Play services location flow. connect() shows loading and
 * calls the client, and the callback methods on this object report results back to the view. After
 * connecting, location settings are checked, permissions are verified, and updates are requested
 * with this object as the listener. Failure paths call the view's disabled or error method and
 * then showLocationDone. A successful path reports one location, on the fifth update. A
 * straight-line distance helper is also provided.
 */
package com.fenreren.btlm.service.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.fenreren.btlm.app.location.LocationView;

public class LocationTracker implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener {

	private GoogleApiClient apiClient;
	private Context context;
	private LocationView locationCallback;
	/**
	 * Counts location updates received; only the value 4 triggers reporting to the view.
	 */
	private int locationUpdateCount = 0;

	public LocationTracker(Context context, LocationView locationCallback) {
		this.context = context;
		this.locationCallback = locationCallback;
		apiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API).b();
	}

	public void disconnect() {
		apiClient.g();
	}

	/**
	 * The view is told location is loading before the client call. Unlike the callbacks below,
	 * this does not check locationCallback for null.
	 */
	public void connect() {
		locationCallback.showLocationLoading();
		apiClient.e();
	}

	@Override
	public void onConnected(Bundle bundle) {
		Log.i(this.getClass().getName(), "se conecta");
		// The same request is used both for the settings check and for the later update request,
		// so the settings checked match what is requested.
		final LocationRequest locationRequest = createLocationRequest();
		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
				.addLocationRequest(locationRequest);
		LocationServices.SettingsApi
				.checkLocationSettings(apiClient, builder.a())
				.setResultCallback(new ResultCallback<LocationSettingsResult>() {
					@Override
					public void onResult(LocationSettingsResult result) {
						final Status status = result.a();
						Log.i(this.getClass().getName(), "el satus es <<< " + (result.a().a()));
						// Updates are requested only if at least one of fine or coarse location is
						// granted; with neither, the view gets an error followed by done.
						if (ActivityCompat.checkSelfPermission(
								context,
								Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
								&& ActivityCompat.checkSelfPermission(
										context,
										Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							if(locationCallback != null) {
								locationCallback.showLocationError();
								locationCallback.showLocationDone();
							}
						} else {
							Log.i(this.getClass().getName(), "status :: " + status.e());
							Log.i(this.getClass().getName(), "status :: " + apiClient.j() + ", " + apiClient.k());
							try {
								// SUCCESS and RESOLUTION_REQUIRED take the same path and both
								// request updates directly; any other status ends with the view
								// showing location disabled.
								switch (status.e()) {
								case LocationSettingsStatusCodes.SUCCESS:
									// All location settings are satisfied. The client
									// can initialize location requests here.
									LocationServices.FusedLocationApi
											.requestLocationUpdates(apiClient, locationRequest,
													LocationTracker.this);
									break;
								case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
									LocationServices.FusedLocationApi
											.requestLocationUpdates(apiClient, locationRequest,
													LocationTracker.this);
									break;
								default:
									if(locationCallback != null) {
										Log.i(this.getClass().getName(), "cae en el default");
										locationCallback.showLocationDisabled();
										locationCallback.showLocationDone();
									}
									break;
								}
							}
							catch (Exception e) {
								if(locationCallback != null) {
									Log.i(this.getClass().getName(), "cae en el default");
									locationCallback.showLocationDisabled();
									locationCallback.showLocationDone();
								}
							}
						}
					}
				});
	}

	private LocationRequest createLocationRequest() {
		LocationRequest l = new LocationRequest();
		l.a(1000L);
		l.b(500L);
		l.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
		return l;
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.i(this.getClass().getName(), "se suspende la conexion");
		if(locationCallback != null) {
			locationCallback.showLocationDisabled();
			locationCallback.showLocationDone();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult cause) {

		Log.i(this.getClass().getName(), "falla la conexion");
		if(locationCallback != null) {
			locationCallback.showLocationDisabled();
			locationCallback.showLocationDone();
		}
	}

	@Override
	public void onLocationChanged(Location loc) {
		Log.i(this.getClass().getName(), "cambia ubicación <<");
		// the location is only reported on the fifth update
		if(locationUpdateCount == 4) {
			// The counter grows in both branches, so after the fifth update it never equals 4
			// again; each tracker reports at most one location. This branch does not check
			// locationCallback for null.
			this.locationCallback.showLocation(loc);
			locationCallback.showLocationDone();
			locationUpdateCount++;
		} else {
			locationUpdateCount++;
		}
	}
	
	/**
	 * Location.distanceBetween writes the distance in meters to dist[0]; the array has three slots
	 * because the method may also write bearings after it.
	 */
	public double distanceMeters(final LatLng from, final LatLng to) {
		float[] dist = new float[3];
		Location.distanceBetween(to.a,
				to.b, from.a, from.b, dist);
		return 	dist[0];
	}


}
