package com.fenreren.btlm;

import android.app.Application;
import android.os.Environment;

import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.app.DaoModule2;
import com.fenreren.btlm.app.RemoteModule;
import com.fenreren.btlm.app.RepositoryModule;
import com.fenreren.btlm.app.ServiceModule;
import com.fenreren.btlm.app.ServiceModule2;
import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.service.LoginServiceProvider;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import backend.BackendServer;

/**
 * Starts the backend stand-in on the port the local configuration names, and joins the services
 * with the modules the app's injector uses.
 */
public abstract class BackendTestSupport {

	protected BackendServer server;

	protected Injector injector;

	@Before
	public void startBackend() throws Exception {
		server = new BackendServer(BackendServer.DEFAULT_PORT, new File("stubs/backend/backend-data.json"));
		server.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		injector = Guice.createInjector(new DaoModule2(), new ServiceModule2(), new RepositoryModule(),
				new RemoteModule(), new ServiceModule());
		injector.getInstance(ContextProvider.class).setContext(app);
	}

	@After
	public void stopBackend() {
		server.stop();
		OpenHelperManager.setHelper(null);
	}

	protected static LoginRequest request(String user, String password) {
		LoginRequest request = new LoginRequest();
		request.setUserName(user);
		request.setPassword(password);
		request.setAppVersion("1.4.2");
		return request;
	}

	/** Logs in as the app does: LoginService.logout downloads and stores the plan. */
	protected void logIn(String user, String password) throws Exception {
		injector.getInstance(LoginServiceProvider.class).getLoginService().logout(request(user, password));
	}
}
