package com.fenreren.btlm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenreren.btlm.AppTestSupport;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.app.activity.LoginActivity;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.activity.SplashActivity;
import com.fenreren.btlm.tracking.TrackingPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {

	@Test
	public void firstStartOpensTheLogin() {
		assertSame(app(), service(ContextProvider.class).getContext());

		// The launcher entry of the manifest, as a person's first tap on the icon starts it.
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		// A pause before the splash's three seconds are up, then the resume: the login opens once.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().pause().resume().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The tracking service is bound: a stop reaches it and it clears the tracking settings.
		TrackingPreferences.getPreferences(app()).edit().putString("trckPrecision", "true").commit();
		app().sendStopTracking();
		ShadowLooper.idleMainLooper();
		assertTrue(TrackingPreferences.getPreferences(app()).getAll().isEmpty());
	}

	@Test
	public void startWithThePlanOfTodayOpensTheMainScreen() {
		logInAt("jperez", "clave123");

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
