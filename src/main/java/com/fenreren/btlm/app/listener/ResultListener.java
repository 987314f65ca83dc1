/*
 * Callback that takes an integer status and a text message.
 */
package com.fenreren.btlm.app.listener;

public interface ResultListener {
	void onResult(int status, String message);

}
