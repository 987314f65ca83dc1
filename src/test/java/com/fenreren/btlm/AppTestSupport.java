package com.fenreren.btlm;

import android.Manifest;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.fenreren.btlm.app.BtlmApplication;
import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.LoginActivity;
import com.fenreren.btlm.app.activity.MainActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the manifest starts it (BtlmApplication and its injector) against the backend
 * stand-in on the port the local configuration names. The app's singletons outlive a test, so
 * they are dropped after each one.
 */
public abstract class AppTestSupport {

	protected BackendServer server;

	@Before
	public void startBackend() throws Exception {
		server = new BackendServer(BackendServer.DEFAULT_PORT, new File("stubs/backend/backend-data.json"));
		server.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The app's background tasks run in line, so a test sees their results once the main
		// looper is idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopBackend() throws Exception {
		server.stop();
		Field instance = InjectorHolder.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		OpenHelperManager.setHelper(null);
		DaoManager.clearCache();
		// The file provider keeps its roots in a static cache, which would still name this test's storage.
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Types user and password into a new login screen and taps Accept, on a device that granted
	 * the permissions the app asks for and reports its battery.
	 */
	protected LoginActivity logInAt(String user, String password) {
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etUser)).setText(user);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btnAccept).performClick();
		idle();
		return login;
	}

	/** Logs in and opens the main screen that the login starts. */
	protected MainActivity logIn(String user, String password) {
		Intent next = shadowOf(logInAt(user, password)).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle();
		return main;
	}

	protected BtlmApplication app() {
		return (BtlmApplication) RuntimeEnvironment.getApplication();
	}

	protected <T> T service(Class<T> type) {
		return app().getService(type);
	}
}
