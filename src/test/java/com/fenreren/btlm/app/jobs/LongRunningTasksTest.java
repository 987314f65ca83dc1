package com.fenreren.btlm.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.adrservice.LongRunningTaskAdrService;
import com.fenreren.btlm.app.adrservice.LongRunningTaskIntentService;
import com.fenreren.btlm.app.menu.DrawerMenuItem;
import com.fenreren.btlm.dao.LongRunningTaskDao;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.enu.LongRunningTaskStatus;
import com.fenreren.btlm.service.CheckInLocationService;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.tracking.TrackingLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowPendingIntent;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class LongRunningTasksTest extends JobsTestSupport {

	/** A check-in whose sending fails while the backend is down. */
	private void failACheckIn() throws Exception {
		CheckIn checkIn = new CheckIn();
		checkIn.setStoreId(new Store(101));
		checkIn.setPhoto("selfie.jpg");
		checkIn.setBatteryLevel(0.8);
		service(CheckInService.class).saveCheckIn(checkIn);
		server.stop();
		try {
			service(CheckInLocationService.class).sendStoreCheckIn(101);
			fail("sending without a server must fail");
		} catch (Exception expected) {
			// the task keeps the failure
		}
		server.start();
	}

	private LongRunningTask task() throws Exception {
		return service(LongRunningTaskDao.class).findAll().get(0);
	}

	@Test
	public void theMainScreensAlarmSendsAgainWhatFailed() throws Exception {
		// On a device that has been up for a while, the first run is still ahead.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
		logIn("jperez", "clave123");
		failACheckIn();

		AlarmManager alarms = app().getSystemService(AlarmManager.class);
		assertTrue(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() > SystemClock.elapsedRealtime());
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		idle();
		runStartedService(LongRunningTaskIntentService.class);

		assertEquals(1, server.getMessages().size());
		assertEquals(LongRunningTaskStatus.COMPLETE.getValue(), task().getStatus().intValue());
	}

	@Test
	public void aConnectivityChangeSendsAgainWhatFailed() throws Exception {
		ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
		logIn("jperez", "clave123");
		failACheckIn();

		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		runStartedService(LongRunningTaskIntentService.class);
		// The receiver's repeating alarm starts the retry service.
		boolean retryAlarm = false;
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
			ShadowPendingIntent pending = shadowOf(alarm.operation);
			retryAlarm |= pending.isServiceIntent() && LongRunningTaskIntentService.class.getName()
					.equals(pending.getSavedIntent().getComponent().getClassName())
					&& alarm.getTriggerAtMs() > SystemClock.elapsedRealtime();
		}
		assertTrue(retryAlarm);

		assertEquals(1, server.getMessages().size());
		assertEquals(LongRunningTaskStatus.COMPLETE.getValue(), task().getStatus().intValue());
	}

	@Test
	public void theTasksScreenListsEachTaskAndTheServiceRetriesThem() throws Exception {
		MainActivity main = logIn("jperez", "clave123");
		failACheckIn();

		ListView drawer = (ListView) main.findViewById(R.id.lv_drawer_list);
		View workPlan = drawer.getChildAt(DrawerMenuItem.WORK_PLAN.ordinal());
		drawer.getOnItemLongClickListener().onItemLongClick(drawer, workPlan, 0, 0);
		idle();
		View row = ((ListView) main.findViewById(R.id.lvTasks)).getAdapter().getView(0, null, drawer);
		assertEquals("FAILED", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
		assertEquals("1", ((TextView) row.findViewById(R.id.tvAttempts)).getText().toString());

		Robolectric.buildService(LongRunningTaskAdrService.class).create().startCommand(0, 1);
		idle();
		assertEquals(1, server.getMessages().size());
		assertEquals(2, task().getAttempts());
	}

	@Test
	public void afterABootTheTrackingResumes() throws Exception {
		logIn("jperez", "clave123");
		TrackingLocationService tracking = Robolectric.buildService(TrackingLocationService.class).create().get();
		shadowOf(app()).getBoundServiceConnections().get(0).onServiceConnected(
				new ComponentName(app(), TrackingLocationService.class), tracking.onBind(new Intent()));
		LocationManager locations = app().getSystemService(LocationManager.class);
		int requests = shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size();

		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(requests + 1, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
	}
}
