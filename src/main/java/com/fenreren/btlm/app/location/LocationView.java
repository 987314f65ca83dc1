/*
 * Location status callbacks; unlike the other views here it does not extend ViewCallback.
 */
package com.fenreren.btlm.app.location;

import android.location.Location;

public interface LocationView {
	void showLocationDisabled();
	void showLocation(Location currentLocation);
	void showLocationError();
	void showLocationLoading();
  void showLocationDone();
}
