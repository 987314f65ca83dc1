package com.fenreren.btlm.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenreren.btlm.app.MessageWarningActivity;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.menu.DrawerMenuItem;
import com.fenreren.btlm.service.impl.BTLServicesCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest extends JobsTestSupport {

	@Test
	public void theServicesCheckWarnsAboutTheSettingsThatAreOff() throws Exception {
		// Automatic time and zone are on, as on a device; mobile data is off.
		Settings.Global.putInt(app().getContentResolver(), Settings.Global.AUTO_TIME, 1);
		Settings.Global.putInt(app().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
		logIn("jperez", "clave123");
		runStartedService(BTLServicesCheck.class);
		// The check runs on the service's timer.
		Intent warning = null;
		for (int i = 0; i < 50 && warning == null; i++) {
			Thread.sleep(100);
			for (Intent started; (started = shadowOf(app()).getNextStartedActivity()) != null; ) {
				if (started.getComponent() != null) {
					warning = started;
				}
			}
		}
		assertNotNull(warning);
		assertEquals(MessageWarningActivity.class.getName(), warning.getComponent().getClassName());
		assertTrue(warning.getStringExtra("message").contains(app().getString(R.string.security_internet_message)));

		MessageWarningActivity shown = Robolectric.buildActivity(MessageWarningActivity.class, warning).setup().get();
		String html = shadowOf((WebView) shown.findViewById(R.id.tvMessage)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains(warning.getStringExtra("message")));
		shown.findViewById(R.id.btn_close_msg).performClick();
		assertTrue(shown.isFinishing());
	}

	@Test
	public void theProgressItemOpensTheCurrentDay() {
		MainActivity main = logIn("jperez", "clave123");
		main.getProgressView().performClick();
		idle();

		ListAdapter rows = ((ListView) main.findViewById(R.id.lvData)).getAdapter();
		assertTrue(rows.getCount() > 0);
		TextView missing = (TextView) rows.getView(0, null, null).findViewById(R.id.tvMissing);
		assertTrue(missing.getText().length() > 0);
		// The global progress follows the toolbar's, which a saved input refreshes.
		main.resetProgress();
		idle();
		assertEquals(main.getProgressView().getTvPercent().getText().toString(),
				((TextView) main.findViewById(R.id.tvGlobalProgress)).getText().toString());
		assertTrue(((TextView) main.findViewById(R.id.tvGlobalProgress)).getText().length() > 0);
	}

	@Test
	public void theNextDayListsTheStoresOfTheUser() throws Exception {
		MainActivity main = logIn("jperez", "clave123");
		shadowOf((ListView) main.findViewById(R.id.lv_drawer_list)).performItemClick(DrawerMenuItem.NEXT_DAY_PLAN.ordinal());
		idle();

		ListAdapter stores = ((ListView) main.findViewById(R.id.lvFND)).getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < stores.getCount(); i++) {
			View row = stores.getView(i, null, new FrameLayout(app()));
			names.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
		}
		// The data lists Tienda Centro on odd days of the week and Tienda Norte on even ones.
		boolean oddDay = LocalDate.now().plusDays(1).getDayOfWeek().getValue() % 2 == 1;
		assertTrue(names.contains(oddDay ? "Tienda Centro" : "Tienda Norte"));
		assertFalse(names.contains(oddDay ? "Tienda Norte" : "Tienda Centro"));
	}
}
