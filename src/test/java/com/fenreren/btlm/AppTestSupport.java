package com.fenreren.btlm;

import android.os.Environment;

import com.fenreren.btlm.app.BtlmApplication;
import com.fenreren.btlm.app.InjectorHolder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;

import backend.BackendServer;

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
	}

	protected BtlmApplication app() {
		return (BtlmApplication) RuntimeEnvironment.getApplication();
	}

	protected <T> T service(Class<T> type) {
		return app().getService(type);
	}
}
