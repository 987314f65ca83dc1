package com.fenreren.btlm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;

import com.fenreren.btlm.AppTestSupport;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.StoreDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackendServicesTest extends AppTestSupport {

	@Test
	public void testingEnvironmentLogsInFromTheBundledPlan() throws Exception {
		// The build's environment is read through the app's context, as a build with
		// build_environment = testing would give it.
		Resources resources = app().getResources();
		service(ContextProvider.class).setContext(new ContextWrapper(app()) {
			@Override
			public Resources getResources() {
				return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
					@Override
					public String getString(int id) {
						return id == R.string.build_environment ? "testing" : super.getString(id);
					}
				};
			}
		});
		server.stop();
		Intent next = shadowOf(logInAt("jperez", "cualquiera")).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(service(StoreDao.class).findAll().isEmpty());
		assertEquals("jperez", service(PromoterPropertyDao.class).findById("usrn").getValue());
	}
}
