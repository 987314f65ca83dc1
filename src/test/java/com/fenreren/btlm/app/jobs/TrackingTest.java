package com.fenreren.btlm.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.fragment.StoreListFragment;
import com.fenreren.btlm.app.menu.DrawerMenuItem;

import com.fenreren.btlm.service.impl.BackgroundLocationService;
import com.fenreren.btlm.tracking.LocationSenderService;
import com.fenreren.btlm.tracking.TrackingLocationService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends JobsTestSupport {

	private LocationManager locations;

	@Before
	public void grantLocation() {
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		locations = app().getSystemService(LocationManager.class);
	}

	private Location point(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	@Test
	public void loginTracksThePromoterAndLogoutStopsIt() throws Exception {
		// The system binds the tracking service that the application asks for.
		ServiceController<TrackingLocationService> tracking = Robolectric.buildService(TrackingLocationService.class).create();
		shadowOf(app()).getBoundServiceConnections().get(0).onServiceConnected(
				new ComponentName(app(), TrackingLocationService.class), tracking.get().onBind(new Intent()));
		MainActivity main = logIn("jperez", "clave123");

		assertNotNull(shadowOf(tracking.get()).getLastForegroundNotification());
		assertEquals(60000L, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());

		shadowOf(locations).simulateLocation(point(19.4326, -99.1332));
		idle();
		runStartedService(LocationSenderService.class);
		JSONObject message = new JSONObject(server.getMessages().get(server.getMessages().size() - 1));
		assertEquals("jperez", message.getJSONObject("prom").getString("usrn"));
		JSONObject at = message.getJSONArray("strs").getJSONObject(0).getJSONArray("tracking").getJSONObject(0);
		assertEquals(19.4326, at.getDouble("plat"), 1e-9);
		assertEquals(-99.1332, at.getDouble("plon"), 1e-9);

		// Logout from the drawer: the tracking requests end and a later location is not posted.
		int requests = shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size();
		shadowOf((ListView) main.findViewById(R.id.lv_drawer_list)).performItemClick(DrawerMenuItem.LOGOUT.ordinal());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(requests - 1, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
		shadowOf(locations).simulateLocation(point(19.44, -99.14));
		idle();
		assertNull(shadowOf(app()).getNextStartedService());
	}

	@Test
	public void theBackgroundServiceHandsItsLocationsToTheTrackingListener() {
		Robolectric.buildService(BackgroundLocationService.class).create().startCommand(0, 1);
		shadowOf(locations).simulateLocation(point(19.4326, -99.1332));
		idle();

		// With no user stored for it, the listener keeps the fix for its next send.
		String queued = app().getSharedPreferences("LOCATION_SERVICES_PREFERENCES", 0)
				.getString("LOCATION_SERVICES_PREFERENCES_JSON_ARR_LOCATIONS", "");
		assertTrue(queued.contains("19.4326"));
	}

	@Test
	public void aStoreWithoutItsZoneAndRouteIdsKeepsTheLocationQueued() {
		Intent details = new Intent().putExtra("usrn", "jperez").putExtra("UserId", "7").putExtra("AgenId", "5")
				.putExtra("EmplId", "1011").putExtra("StoreId", 101).putExtra("StoreName", "Tienda Centro");
		Robolectric.buildService(BackgroundLocationService.class, details).create().startCommand(0, 1);
		shadowOf(locations).simulateLocation(point(19.4326, -99.1332));
		idle();

		String queued = app().getSharedPreferences("LOCATION_SERVICES_PREFERENCES", 0)
				.getString("LOCATION_SERVICES_PREFERENCES_JSON_ARR_LOCATIONS", "");
		assertTrue(queued.contains("19.4326"));
	}

	/** Logs in and checks in at Tienda Centro from the store list, up to the check-in questions' Accept. */
	private void logInAndCheckIn() throws Exception {
		MainActivity main = logIn("jperez", "clave123");
		for (Fragment tab : main.getFragmentManager().findFragmentById(R.id.fl_content_frame).getChildFragmentManager().getFragments()) {
			if (tab instanceof StoreListFragment) {
				ListView stores = tab.getView().findViewById(R.id.lvStores);
				stores.getAdapter().getView(0, null, stores).findViewById(R.id.btnCheckIn).performClick();
			}
		}
		idle();
		shadowOf(locations).simulateLocation(point(19.4327, -99.1333));
		idle();
		main.getFragmentManager().findFragmentById(R.id.fl_content_frame).getView().findViewById(R.id.btnAccept).performClick();
		idle();
		ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void theBackgroundServiceStartedAtACheckInSendsItsLocations() throws Exception {
		logInAndCheckIn();
		runStartedService(BackgroundLocationService.class);
		shadowOf(locations).simulateLocation(point(19.45, -99.15));
		idle();

		JSONObject message = new JSONObject(server.getMessages().get(server.getMessages().size() - 1));
		assertEquals(1011, message.getJSONObject("prom").getInt("employee_id"));
		JSONObject store = message.getJSONArray("strs").getJSONObject(0);
		assertEquals(101, store.getInt("id"));
		assertEquals(19.45, store.getJSONArray("tracking").getJSONObject(0).getDouble("plat"), 1e-9);
	}

	@Test
	public void aLocationAfterACheckInGoesWithTheStore() throws Exception {
		ServiceController<TrackingLocationService> tracking = Robolectric.buildService(TrackingLocationService.class).create();
		shadowOf(app()).getBoundServiceConnections().get(0).onServiceConnected(
				new ComponentName(app(), TrackingLocationService.class), tracking.get().onBind(new Intent()));
		logInAndCheckIn();
		// Sends started before this location are left to the system; the next fix comes after the tracking interval.
		while (shadowOf(app()).getNextStartedService() != null) {
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		shadowOf(locations).simulateLocation(point(19.45, -99.15));
		idle();
		runStartedService(LocationSenderService.class);

		JSONObject store = new JSONObject(server.getMessages().get(server.getMessages().size() - 1)).getJSONArray("strs").getJSONObject(0);
		assertEquals(101, store.getInt("id"));
		assertEquals("Tienda Centro", store.getString("name"));
	}
}
