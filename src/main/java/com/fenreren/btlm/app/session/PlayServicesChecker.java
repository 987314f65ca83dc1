/*
 * Checks whether Google Play services are usable on the device. If they are not, it shows the
 * library's error dialog inside a fragment when the library supplies one, and returns false so the
 * caller can stop.
 */
package com.fenreren.btlm.app.session;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.fenreren.btlm.android.util.AlertDialogs;

public final class PlayServicesChecker {

	public static boolean checkPlayServices(Activity activity) {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		} else {
			// Request code 0 is the code the dialog's resolution result comes back to the activity
			// with. A null dialog leaves only the false return.
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 0);
			if (dialog != null) {
				AlertDialogs.DialogHolderFragment errorFragment = new AlertDialogs.DialogHolderFragment();
				// Set the dialog in the fragment
				errorFragment.setDialog(dialog);
				errorFragment.show(activity.getFragmentManager(), "LocationSample");
			}
			return false;
		}
	}
}
