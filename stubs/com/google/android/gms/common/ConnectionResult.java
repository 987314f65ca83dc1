// Stands in for Play Services' ConnectionResult: the outcome of connecting a client.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    /** Whether a resolution can be started; this stand-in carries none. */
    public boolean a() {
        return false;
    }

    /** The error code: the stand-in client never fails to connect, so there is none. */
    public int c() {
        return SUCCESS;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
