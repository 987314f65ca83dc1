package com.fenreren.btlm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.fenreren.btlm.AppTestSupport;
import com.fenreren.btlm.app.activity.LoginActivity;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.fragment.CurrentDayFragment;
import com.fenreren.btlm.app.fragment.LongRunningTaskFragment;
import com.fenreren.btlm.app.fragment.NextDayFragment;
import com.fenreren.btlm.app.fragment.NotificationsFragment;
import com.fenreren.btlm.app.fragment.StoresFragment;
import com.fenreren.btlm.app.menu.DrawerMenuItem;
import com.fenreren.btlm.service.impl.BTLServicesCheck;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {

	private static Fragment shown(MainActivity main) {
		shadowOf(Looper.getMainLooper()).idle();
		return main.getFragmentManager().findFragmentById(R.id.fl_content_frame);
	}

	private static void tap(MainActivity main, DrawerMenuItem item) {
		ListView drawer = (ListView) main.findViewById(R.id.lv_drawer_list);
		shadowOf(drawer).performItemClick(item.ordinal());
	}

	@Test
	public void drawerOpensEachScreen() {
		MainActivity main = logIn("jperez", "clave123");

		Fragment workPlan = shown(main);
		assertTrue(workPlan instanceof StoresFragment);
		Fragment mapTab = workPlan.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpViewPager + ":0");
		final GoogleMap[] map = new GoogleMap[1];
		((MapFragment) mapTab.getChildFragmentManager().findFragmentByTag(MapFragment.class.getSimpleName()))
				.getMapAsync(ready -> map[0] = ready);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(map[0].getMarkers().isEmpty());
		ViewPager pager = (ViewPager) main.findViewById(R.id.vpViewPager);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		ListView stores = (ListView) main.findViewById(R.id.lvStores);
		assertTrue(stores.getAdapter().getCount() > 0);

		tap(main, DrawerMenuItem.CURRENT_DAY);
		assertTrue(shown(main) instanceof CurrentDayFragment);
		tap(main, DrawerMenuItem.NEXT_DAY_PLAN);
		assertTrue(shown(main) instanceof NextDayFragment);
		tap(main, DrawerMenuItem.NOTIFICATIONS);
		assertTrue(shown(main) instanceof NotificationsFragment);

		ListView drawer = (ListView) main.findViewById(R.id.lv_drawer_list);
		drawer.getOnItemLongClickListener().onItemLongClick(drawer, drawer.getChildAt(0), 0, 0);
		assertTrue(shown(main) instanceof LongRunningTaskFragment);
	}

	@Test
	public void logoutConfirmedGoesBackToTheLogin() {
		MainActivity main = logIn("jperez", "clave123");

		tap(main, DrawerMenuItem.LOGOUT);
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void aPauseAsksForStorageOnceAndStartsTheChecksAgain() {
		Intent next = shadowOf(logInAt("jperez", "clave123")).getNextStartedActivity();
		shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		while (shadowOf(app()).getNextStartedService() != null) {
		}

		// The person refuses storage when it is asked: onCreate's request is all, it is not asked
		// again on every resume.
		int requests = 0;
		for (int resumes = 0; resumes < 3; resumes++) {
			for (Intent started; (started = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
				if (started.getComponent() == null) {
					requests++;
					shadowOf(main.get()).receiveResult(started, Activity.RESULT_OK, new Intent()
							.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})
							.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
				}
			}
			main.pause().resume();
		}
		assertEquals(1, requests);
		assertEquals(BTLServicesCheck.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void theStoreListShowsWhenLocationIsRefused() {
		Intent next = shadowOf(logInAt("jperez", "clave123")).getNextStartedActivity();
		shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ListView stores = (ListView) main.findViewById(R.id.lvStores);
		assertTrue(stores.getAdapter().getCount() > 0);
		assertTrue(stores.getAdapter().getView(0, null, stores) != null);
	}
}
