package com.fenreren.btlm.app.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Fragment that receives the device's location while it is started. Each fix goes to
 * onLocationUpdated and is kept for getLastLocation.
 */
public abstract class LocationFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, LocationListener {

	private GoogleApiClient apiClient;

	private LocationRequest locationRequest;

	private Location lastLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationRequest = LocationRequest.create();
		locationRequest.a(5000L);
		locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.b(1000L);
		apiClient = new GoogleApiClient.Builder(getActivity())
				.addConnectionCallbacks(this)
				.addApi(LocationServices.API)
				.build();
	}

	@Override
	public void onStart() {
		super.onStart();
		apiClient.e();
	}

	@Override
	public void onStop() {
		if (apiClient.j()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
		}
		apiClient.g();
		super.onStop();
	}

	private boolean hasLocationPermission() {
		return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		if (getActivity() != null && hasLocationPermission()) {
			LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null && getActivity() != null) {
			onLocationUpdated(location);
		}
	}

	/**
	 * Called with each new fix while the fragment is started.
	 */
	public void onLocationUpdated(Location location) {
		lastLocation = location;
	}

	/**
	 * The newest fix received, else the provider's last known one; null before any fix.
	 */
	protected Location getLastLocation() {
		if (lastLocation == null && apiClient != null && apiClient.j() && hasLocationPermission()) {
			lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
		}
		return lastLocation;
	}
}
