package com.fenreren.btlm.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.AlertDialogs;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.session.PlayServicesChecker;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Connects a GoogleApiClient for LocationServices and keeps the updates-requested flag in shared
 * preferences across pauses. It also reverse-geocodes the last known location; subclasses receive
 * the text through GeocoderTask.displayAddress.
 */
public class AbstractGooglePlayServicesClientActivity extends AbstractBaseActivity implements GoogleApiClient.ConnectionCallbacks, 
			GoogleApiClient.OnConnectionFailedListener,
			LocationListener {

    /**
     * Whether location updates have been requested.
     */
    boolean updatesRequested = false;

    /*
     * A request to connect to Location Services
     */
    private LocationRequest locationRequest;

    // Handle to SharedPreferences for this app
    SharedPreferences prefs;

    // Handle to a SharedPreferences editor
    SharedPreferences.Editor prefsEditor;

    private GoogleApiClient apiClient;
    
    /**
     * Checks whether Google Play services are available.
     * 
     * @return true if Google Play services are available
     */
    private boolean checkPlayServices() {
    	return PlayServicesChecker.checkPlayServices(this);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Always call super.onCreate()
        super.onCreate(savedInstanceState);

        // Create a new location request
        locationRequest = LocationRequest.create();
        
        locationRequest.a(5000L);
        
        // Use high accuracy
        locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
        
        locationRequest.b(1000L);

        // No location updates request is underway
        updatesRequested = false;
        
        // Get a handle to the shared preferences file
        prefs = getSharedPreferences("com.example.android.location.SHARED_PREFERENCES", Context.MODE_PRIVATE);

        // Get a SharedPreferences editor
        prefsEditor = prefs.edit();

        // Build the client for the location services API
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        
        apiClient.e();

    }

    
    @Override
    public void onStop() {
        if (apiClient.j()) {
            stopLocationUpdates();
        }
        apiClient.g();

        super.onStop();
    }

    /**
     * Saves the state of the update flag in the shared preferences.
     */
    @Override
    public void onPause() {
        // Save the state of the update flag
    	prefsEditor.putBoolean("com.example.android.location.KEY_UPDATES_REQUESTED", updatesRequested);
        // commit() writes synchronously, so the flag is stored before the activity can be killed
        // after onPause.
        prefsEditor.commit();

        // Always call the superclass implementation
        super.onPause();
    }


    @Override
    public void onStart() {
        super.onStart();
        apiClient.e();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Restore the update flag if it was saved, otherwise initialize it
        if (prefs.contains("com.example.android.location.KEY_UPDATES_REQUESTED")) {
        	// A saved flag overrides the false set in onCreate. A missing key is written as false,
        	// so contains() holds from then on.
        	updatesRequested = prefs.getBoolean("com.example.android.location.KEY_UPDATES_REQUESTED", false);
        } else {

            prefsEditor.putBoolean("com.example.android.location.KEY_UPDATES_REQUESTED", false);
            prefsEditor.commit();

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Decide what to do based on the original request code
        switch (requestCode) {

        /*
         * If the request code matches the code sent in onConnectionFailed
         */
        	case 9000:

            // 9000 is the request code passed to startResolutionForResult and getErrorDialog.
            // Results with other codes fall to the default branch.
            switch (resultCode) {
                // If Google Play services resolved the problem
                case Activity.RESULT_OK:

                    // Log the result
                	Logger.logInfo("com.fenreren.btlm.app.activity.AbstractGooglePlayServicesClientActivity", "%s - %s",
                			"LocationSample", getString(R.string.resolved));
                    break;
                // If any other result was returned by Google Play services
                default:
                    // Log the result
                	Logger.logInfo("com.fenreren.btlm.app.activity.AbstractGooglePlayServicesClientActivity", "%s - %s",
                			"LocationSample", getString(R.string.no_resolution));
                    break;
            }
            break;
        // If any other request code was received
        default:
           // Report that this Activity received an unknown requestCode
        	Logger.logInfo("com.fenreren.btlm.app.activity.AbstractGooglePlayServicesClientActivity", "%s - %s ",
        			"LocationSample", getString(R.string.unknown_activity_request_code, requestCode));
            break;
        }
    }

    /**
     * Looks up the address of the last known location in the background.
     * 
     * @param v
     *            The view that triggered this method
     */
    @SuppressLint("NewApi")
	public void getAddress(View v) {

        // Ensure that a Geocoder services is available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD &&
                !Geocoder.isPresent()) {
        	// Geocoder.isPresent() exists from API 9 on, hence the version check around it.
        	Toast.makeText(this, R.string.no_geocoder_available, Toast.LENGTH_LONG).show();
            return;
        }

        // If Google Play Services is available
        if (checkPlayServices()) {
            // Check the location permissions
        	int permissionCheck = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);

            // Fine location is checked first, then coarse. If neither is granted, the method
            // returns without asking for permission or showing anything.
            if (permissionCheck !=  PackageManager.PERMISSION_GRANTED) {
                permissionCheck = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionCheck !=  PackageManager.PERMISSION_GRANTED) return;
            }
            // Get the current location
            Location currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

            // Start the background task
            (new GeocoderTask(this)).execute(currentLocation);
        }
    }

    /**
     * Respond to a click of the Get Updates button by requesting location
     * updates.
     * 
     * @param v
     *            The view that triggered this method
     */
    public void startUpdates(View v) {
        // The flag is set before the availability check, so onConnected still starts updates once
        // the client connects.
        updatesRequested = true;
        if (checkPlayServices() && apiClient.j()) {
            startLocationUpdates();
        }
    }

    /**
     * Respond to a click of the Stop Updates button.
     * 
     * @param v
     *            The view that triggered this method
     */
    public void stopUpdates(View v) {
        // The flag is cleared first, so a later onConnected does not start updates again.
        updatesRequested = false;
        if (checkPlayServices()) {
            stopLocationUpdates();
        }
    }

    /**
     * A subclass of AsyncTask that calls getFromLocation() in the background
     * and passes the resulting address text to onPostExecute().
     */
	protected class GeocoderTask extends AsyncTask<Location, Void, String>{

		/**
		 * Used to build the Geocoder on the background thread.
		 */
		Context context;

		/**
		 * @param context An Android Context
		 */
		public GeocoderTask(Context context){
			this.context = context;
		}

		/**
		 * Look up the address of the first location and return it
		 *
		 * @param params One or more Location objects
		 * @return A string containing the address of the current
		 * location, a message if no address can be found,
		 * or an error message
		 */
		@Override
		protected String doInBackground(Location... params) {

			// Get a new geocoding service instance, set for localized addresses
			Geocoder geocoder = new Geocoder(context, Locale.getDefault());

			// Get the current location from the input parameter list
			Location location = params[0];
			if (location == null) return getString(R.string.no_address_found);

			// Create a list to contain the result address
			List <Address> addresses = null;

			// Try to get an address for the current location. Catch IO or network problems
			try {
				/*
				 * Call the synchronous getFromLocation() method with the latitude and
				 * longitude of the current location. Return at most 1 address.
				 */
				addresses = geocoder.getFromLocation(location.getLatitude(),
						location.getLongitude(), 1
						) ;

				// Catch network or other I/O problems
			} catch (IOException exception1) {

				// Log an error and return an error message
				Logger.logError("com.fenreren.btlm.app.activity.AbstractGooglePlayServicesClientActivity", "doInBackground", exception1);

				// print the stack trace
				exception1.printStackTrace();

				// Return an error message
				return (getString(R.string.IO_Exception_getFromLocation));

				// Catch incorrect latitude or longitude values
			} catch (IllegalArgumentException exception2) {
				// getString here is the enclosing activity's. The message includes the rejected
				// coordinates.
				String errorString = getString(R.string.illegal_argument_exception, location.getLatitude(), location.getLongitude());
				// Print the error
				Logger.logError("com.fenreren.btlm.app.activity.AbstractGooglePlayServicesClientActivity", "doInBackground", exception2);
				exception2.printStackTrace();

				// Return the error message
				return errorString;
			}

			// If the reverse geocode returned an address
			if (addresses != null && addresses.size() > 0) {

				// Get the first address
				Address address = addresses.get(0);

				// If there's a street address, add it
				String streetAddress = "";
				// The street line is used whenever the address has at least one line (last index
				// 0 or above).
				if (address.getMaxAddressLineIndex() >= 0)
					streetAddress = address.getAddressLine(0);

				/*
				 * Format the address
				 */
				String addressText = getString(R.string.address_output_string,
						streetAddress,
						address.getLocality(),
						address.getCountryName()
						);


				// Return the text
				return addressText;

				// If there aren't any addresses, post a message
			} else {
				// Reached for both a null result and an empty list.
				return getString(R.string.no_address_found);
			}
		}

		/**
		 * Called once doInBackground() completes, on the UI thread.
		 */
		@Override
		protected void onPostExecute(String address) {

			// Set the address in the UI
			displayAddress(address);
		}


		/**
		 * Shows the address string to the user. Does nothing by default.
		 */
		protected void displayAddress(String address) {

		}

	}

    /*
     * Called by Location Services when the request to connect the client
     * finishes successfully.
     */
    @Override
    public void onConnected(Bundle dataBundle) {
        // If location updates were requested, send a request to start updates
        if (updatesRequested) {
            // Covers updates requested before the connection finished, and a flag restored from
            // preferences in onResume.
            startLocationUpdates();
        }
    }


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        /*
         * If the error has a resolution, try starting an activity that can
         * resolve it.
         */
        if (connectionResult.a()) {
            // The result comes back to onActivityResult under code 9000.
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(
                        this,
                        9000);

            } catch (IntentSender.SendIntentException e) {
                // Log the error
            	Logger.logError("com.fenreren.btlm.app.activity.AbstractGooglePlayServicesClientActivity", "onConnectionFailed", e);
            }
        } else {
            // If no resolution is available, display a dialog to the user with
            // the error.
        	showErrorDialog(connectionResult.c());
        }
    }


    /**
     * In response to a request to start updates, send a request to Location
     * Services
     */
    private void startLocationUpdates() {

        // Check the location permissions
    	int permissionCheck = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);

        // Same fine-then-coarse fallback as getAddress. If neither is granted, no request is sent
        // and no permission is asked for.
        if (permissionCheck !=  PackageManager.PERMISSION_GRANTED) {
            permissionCheck = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionCheck !=  PackageManager.PERMISSION_GRANTED) return;
        }
        // Updates are delivered to onLocationChanged, which does nothing unless a subclass
        // overrides it.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }
    /**
     * In response to a request to stop updates, send a request to Location
     * Services
     */
    private void stopLocationUpdates() {
        // Called from onStop while j() is true, and from stopUpdates.
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    
    @Override
    public void onConnectionSuspended(int i) {
    }

    
    @Override
    public void onLocationChanged(Location location) {
    }
    
    /**
     * When Play services has no dialog for the code, nothing is shown. 9000 routes any resolution
     * result to onActivityResult.
     */
    private void showErrorDialog(int errorCode) {

        // Get the error dialog from Google Play services 	
        Dialog errorDialog =
            GooglePlayServicesUtil.getErrorDialog(
                    errorCode,
                    this,
                    9000);


        // If Google Play services can provide an error dialog
        if (errorDialog != null) {
            // Create a new DialogFragment for the error dialog
        	AlertDialogs.DialogHolderFragment errorFragment =
                    new AlertDialogs.DialogHolderFragment();
            // Set the dialog in the DialogFragment
            errorFragment.setDialog(errorDialog);
            // Show the error dialog in the DialogFragment
            errorFragment.show(
                    getFragmentManager(),
                    "LocationSample");
        }
    }

}
