package com.fenreren.btlm.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.fenreren.btlm.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as a user does (login, then the main screen) and plays the system's part for started services. */
abstract class JobsTestSupport extends AppTestSupport {

	/** Runs the next started service of the given class, as the system would. */
	protected <S extends Service> S runStartedService(Class<S> type) {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			if (type.getName().equals(intent.getComponent().getClassName())) {
				S service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
				if (service instanceof IntentService) {
					Looper worker = ReflectionHelpers.getField(service, "mServiceLooper");
					shadowOf(worker).idle();
				}
				idle();
				return service;
			}
		}
		throw new AssertionError("not started: " + type.getName());
	}
}
