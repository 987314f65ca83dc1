package com.fenreren.btlm.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.LoginActivity;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.adrservice.GcmIntentService;
import com.fenreren.btlm.app.menu.DrawerMenuItem;
import com.fenreren.btlm.model.Notification;
import com.fenreren.btlm.service.PushNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends JobsTestSupport {

	/** Delivers a push message as the push service does, and returns the tap's intent of the notification shown. */
	private Intent push(String message) {
		app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.addCategory(app().getPackageName()).putExtra("message", message));
		idle();
		runStartedService(GcmIntentService.class);
		android.app.Notification shown = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1);
		return shadowOf(shown.contentIntent).getSavedIntent();
	}

	@Test
	public void pushMessagesAreStoredShownAndListedNewestFirst() throws Exception {
		MainActivity main = logIn("jperez", "clave123");
		shadowOf((ListView) main.findViewById(R.id.lv_drawer_list)).performItemClick(DrawerMenuItem.NOTIFICATIONS.ordinal());
		idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.tvEmpty).getVisibility());

		push("Visita la Tienda Centro");
		Thread.sleep(5);
		Intent tap = push("Nueva activación");
		List<Notification> stored = service(PushNotificationService.class).getNotifications();
		assertEquals(2, stored.size());

		MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
		idle();
		ListView list = (ListView) opened.findViewById(R.id.lvNotifications);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Nueva activación", ((Notification) list.getAdapter().getItem(0)).getMessage());
		assertEquals(View.GONE, opened.findViewById(R.id.tvEmpty).getVisibility());
	}

	@Test
	public void aPushTappedWhileLoggedOutOpensTheLoginWithItsNotice() {
		Intent tap = push("Visita la Tienda Centro");

		assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
		Robolectric.buildActivity(LoginActivity.class, tap).setup();
		assertEquals(app().getString(R.string.msg_must_be_logged_in_to_view_notifications), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theMainScreenSendsItsPushRegistrationKeptForTheAppVersion() throws Exception {
		logIn("jperez", "clave123");
		assertEquals(1, server.getPushRegistrations().size());
		assertTrue(server.getPushRegistrations().get(0).contains("11"));

		// A later refresh sends the registration kept for this app version again.
		Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		assertEquals(server.getPushRegistrations().get(0), server.getPushRegistrations().get(1));
	}
}
