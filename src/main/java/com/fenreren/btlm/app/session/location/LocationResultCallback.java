package com.fenreren.btlm.app.session.location;

/**
 * Outcome of a tracking send. LocationListenerTracking clears its queued locations only on true.
 */
public interface LocationResultCallback {
	public void onResult(Boolean result);
}
