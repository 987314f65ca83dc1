package com.fenreren.btlm.app.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.fenreren.btlm.AppTestSupport;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.LoginActivity;
import com.fenreren.btlm.app.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as a user does (login, then the main screen) and plays the system's part for started services. */
abstract class JobsTestSupport extends AppTestSupport {

	protected MainActivity logIn(String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etUser)).setText(user);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btnAccept).performClick();
		idle();
		Intent next = shadowOf(login).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle();
		return main;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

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
