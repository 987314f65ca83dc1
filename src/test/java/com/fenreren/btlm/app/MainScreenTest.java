package com.fenreren.btlm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
