/*
 * Hosts the main screen: a navigation drawer whose entries swap fragments into one content frame,
 * a toolbar title that follows the checked entry, and a progress action view that jumps to the
 * current day. Navigation comes from drawer clicks, a long click on the work plan entry, a tap on
 * the progress view, and intent extras read at creation and on every new intent. Logout and work
 * plan decisions go through SyncPresenter, which answers through the SyncView methods here. The
 * lifecycle also starts a background service on start, restart and resume, and stops it on pause
 * and destroy.
 */
package com.fenreren.btlm.app.activity;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.AlertDialogs;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.app.BtlmApplication;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.actionprov.GlobalProgressActionProvider;
import com.fenreren.btlm.app.adapter.NavigationAdapter;
import com.fenreren.btlm.app.menu.DrawerMenuItem;
import com.fenreren.btlm.app.fragment.CurrentDayFragment;
import com.fenreren.btlm.app.fragment.LongRunningTaskFragment;
import com.fenreren.btlm.app.fragment.NextDayFragment;
import com.fenreren.btlm.app.fragment.NotificationsFragment;
import com.fenreren.btlm.app.fragment.StoresFragment;
import com.fenreren.btlm.app.mvp.SyncPresenter;
import com.fenreren.btlm.app.location.SyncView;
import com.fenreren.btlm.app.receiver.LongRunningTaskAlarmReceiver;
import com.fenreren.btlm.app.session.PlayServicesChecker;
import com.fenreren.btlm.app.view.GlobalProgressView;
import com.fenreren.btlm.service.Refreshable;
import com.fenreren.btlm.service.impl.BTLServicesCheck;
import com.fenreren.btlm.service.impl.BatteryLevelReader;
import com.fenreren.btlm.service.impl.NetworkChangeReceiver;

public class MainActivity extends AbstractBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, GlobalProgressActionProvider.ProgressViewListener, SyncView {

	private DrawerLayout drawerLayout;

	private ListView drawerList;

	private TextView titleView;

	private DrawerToggle drawerToggle;

	private GlobalProgressActionProvider progressActionProvider;
	/**
	 * Class of the fragment now in the content frame; null until the first showFragment, and
	 * compared there so re-selecting the same screen does nothing.
	 */
	private Class<? extends Fragment> currentFragmentClass;

	private SyncPresenter presenter;

	private LongRunningTaskAlarmReceiver alarmReceiver = new LongRunningTaskAlarmReceiver();
	
	private Intent serviceIntent;
	
	private NetworkChangeReceiver networkReceiver;
	
	/**
	 * Set by onRestart so that onStart does not start the service a second time with zero delay;
	 * it stays true for the rest of this activity instance.
	 */
	boolean restarted = false;

	/**
	 * Limits the storage request in onResume to once per activity instance, so a refused
	 * permission does not bring the dialog back on every resume.
	 */
	private boolean storagePermissionRequested = false;

	/**
	 * Set by onPause and read by onResume to restart the service. onStart clears it, so after stop
	 * and restart only the delayed start from onRestart runs.
	 */
	private boolean btlServiceStoppedOnPause = false;
	

	/**
	 * Sets the current fragment to be displayed on the content view
	 * 
	 * @param fc
	 *            the fragment class
	 */
	private void showFragment(Class<? extends Fragment> fc) {
		// Skipping an unchanged class keeps the existing fragment and its state, for example when
		// the user taps the entry already shown.
		if (!fc.equals(currentFragmentClass)) {
			FragmentManager fragmentManager = getFragmentManager();
			// clears the fragments stack
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			Fragment fragment = findOrCreateFragment(fc);
			FragmentUtil.replaceFragment(fragmentManager, fragment, R.id.fl_content_frame, false,
					FragmentTransaction.TRANSIT_NONE);
			// Recorded only after the replacement, so a failure leaves the previous class as the
			// current one.
			currentFragmentClass = fc;
		}
	}

	/**
	 * Maps a drawer entry to its screen. LOGOUT shows no fragment and keeps the previous title,
	 * leaving the decision to the presenter.
	 */
	private void selectItem(DrawerMenuItem item) {
		// title is not displayed when the user logs out
		if (item.ordinal() != DrawerMenuItem.LOGOUT.ordinal()) {
			titleView.setText(item.getTitle());
		}

		switch (item) {
		case WORK_PLAN:
			showFragment(StoresFragment.class);
			break;
		case CURRENT_DAY:
			showFragment(CurrentDayFragment.class);
			break;
		case NEXT_DAY_PLAN:
			showFragment(NextDayFragment.class);
			break;
		case NOTIFICATIONS:
			showFragment(NotificationsFragment.class);
			break;
		case LOGOUT:
			presenter.requestLogout();
			break;
		}
	}

	private void showWorkPlan() {
		showFragment(StoresFragment.class);
	}

	/**
	 * Forces a reload only when the notifications screen is already showing, because showFragment
	 * skips a class that is already current. The fragment is looked up by the tag of its simple
	 * class name.
	 */
	private void refreshNotifications(DrawerMenuItem item) {
		if (item.equals(DrawerMenuItem.NOTIFICATIONS) && NotificationsFragment.class.equals(currentFragmentClass)) {
			Fragment fragment = getFragmentManager()
					.findFragmentByTag(NotificationsFragment.class.getSimpleName());
			if (fragment != null) {
				((NotificationsFragment) fragment).refresh();
			}
		}
	}

	/**
	 * From the received intent we extract the fragment id, from the list of
	 * available extras, that will advice the activity where to navigate
	 * 
	 * @param intent
	 *            the received intent
	 */
	private void handleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// getInt returns 0 when the key is absent, so 0 means no screen was requested. An id
			// that fromId cannot map gives null and is ignored.
			int fragmentId = extras.getInt("SHOW_FRAGMENT_PARAM");
			if (fragmentId != 0) {
				DrawerMenuItem item = DrawerMenuItem.fromId(fragmentId);
				if (item != null) {
					selectItem(item);
					refreshNotifications(item);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
		    // If any one of the four permissions is missing, all four are requested in one dialog;
		    // for example, a missing CAMERA alone still asks for all of them. Request code 1000 is
		    // shared with onResume.
		    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
		            != PackageManager.PERMISSION_GRANTED
		            || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
		            != PackageManager.PERMISSION_GRANTED
		            || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
		            != PackageManager.PERMISSION_GRANTED
		            || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
		            != PackageManager.PERMISSION_GRANTED) {

		        // we request all of the permission at once. the dialog will not appear if it allready has been acepted.
		        ActivityCompat.requestPermissions(
		                this,
		                new String[]{
		                        Manifest.permission.ACCESS_FINE_LOCATION,
		                        Manifest.permission.ACCESS_COARSE_LOCATION,
		                        Manifest.permission.CAMERA,
		                        Manifest.permission.WRITE_EXTERNAL_STORAGE
		                },
		                1000);
		    }
		} catch (Exception e) {
			// Failures are only logged, so the rest of the screen setup still runs.
			Logger.logError(MainActivity.class.getName(), "onCreate", e);
		}

		// The instance is not stored; any effect comes from its constructor.
		new BatteryLevelReader(this);
		
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
    	// Registered on every creation and unregistered in onDestroy.
    	this.registerReceiver(networkReceiver, filter);
	
    	// Fetched before the Play Services check, but refreshed only if that check passes.
    	Refreshable refreshable = getService(Refreshable.class);
		presenter = getService(SyncPresenter.class);
		// The callback has to be set before onResume calls checkWorkPlanStatus, which answers
		// through this activity.
		presenter.setCallback(this);
		currentFragmentClass = null;

		setContentView(R.layout.main_activity);

		Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		
		alarmReceiver.scheduleAlarm(this);
		ActionBar actionBar = getSupportActionBar();
		// Home-as-up shows the drawer toggle icon. The built-in title is hidden because titleView
		// in the toolbar carries it.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);

		drawerLayout = (DrawerLayout) findViewById(R.id.dl_drawer_layout);
		drawerList = (ListView) findViewById(R.id.lv_drawer_list);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		titleView.setText(getString(R.string.app_name));
		// use the app_icon as navigation button for opening / closing the menu
		drawerToggle = new DrawerToggle(drawerLayout);
		// Posted so that syncState runs after the drawer has been laid out; onPostCreate syncs
		// again after state restoration.
		drawerLayout.post(new Runnable() {
			@Override
			public void run() {
				drawerToggle.syncState();
			}
		});
		drawerLayout.addDrawerListener(drawerToggle);

		NavigationAdapter mNavigationAdapter = new NavigationAdapter(this);
		drawerList.setSelector(R.drawable.main_nav_option_selector);
		drawerList.setAdapter(mNavigationAdapter);
		drawerList.setOnItemClickListener(this);
		drawerList.setOnItemLongClickListener(this);
		// select the work plan by default
		drawerList.setItemChecked(0, true);

		// Check availability of Google Play Services
		if (PlayServicesChecker.checkPlayServices(this)) {
			// The refresh and the default screen happen only with Play Services available.
			// Otherwise the content frame stays empty unless the intent names a screen.
			refreshable.refresh();
			// Show the work plan by default
			showWorkPlan();
		} else {
			Logger.logInfo(MainActivity.class.getName(),
					"No valid Google Play Services APK found.");
		}
		// Handled last, so a screen named in the launch intent replaces the default work plan.
		handleIntent(getIntent());
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Every resume asks the presenter to check the work plan's status. showSyncFailure in
		// this activity does nothing.
		this.presenter.checkWorkPlanStatus();

		// Restarts the service with no delay after a pause that was not followed by a stop and
		// start, since onStart would have cleared the flag.
		if (btlServiceStoppedOnPause) {
			btlServiceStoppedOnPause = false;
			startBtlService(0);
		}

		try {
	        // Only storage is requested on resume, once, using the same request code as onCreate.
	        if (!storagePermissionRequested && (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)){
	            storagePermissionRequested = true;
	            ActivityCompat.requestPermissions(
	                this,
	                new String[]{
	        				Manifest.permission.WRITE_EXTERNAL_STORAGE
	    		        },
	                1000);
	        }
    	}
		catch(Exception e)
		{
			Logger.logError(MainActivity.class.getName(), "onResume", e);
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's entry is read from its view tag under item_data_key. The row is checked before
		// the drawer closes so that onDrawerClosed takes the title from the new selection.
		DrawerMenuItem item = (DrawerMenuItem) view.getTag(R.id.item_data_key);
		drawerList.setItemChecked(position, true);
		drawerLayout.closeDrawer(drawerList);
		selectItem(item);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// A long click on the work plan opens the long-running task screen without changing the
		// checked row or the title. Returning true consumes the event, so no normal click follows.
		DrawerMenuItem item = (DrawerMenuItem) view.getTag(R.id.item_data_key);
		if (DrawerMenuItem.WORK_PLAN.equals(item)) {
			drawerLayout.closeDrawer(drawerList);
			showFragment(LongRunningTaskFragment.class);
		}
		return true;
	}

	@Override
	public void showLogoutConfirmation() {
		// Logout confirmation. Accept clears the stored properties and confirms the logout. Cancel
		// cancels it.
		AlertDialogs.showTwoButtonDialog(this, R.string.msg_logout_confirmation, R.string.accept,
				R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the two buttons act; any other value of which leaves the logout
						// pending.
						switch (which) {
						case DialogInterface.BUTTON_NEGATIVE:
							presenter.cancelLogout();
							break;
						case DialogInterface.BUTTON_POSITIVE:
					         ((BtlmApplication) getApplicationContext()).clearProperties();
							presenter.confirmLogout();
							break;
						}
					}
				});
	}

	@Override
	public void showSyncFailure() {
		
	}

	@Override
	public void showLogin() {
		// ends this activity and returns to the login activity
		Intent intent = new Intent();
		// Tracking is stopped before this activity finishes. CLEAR_TOP removes any activities
		// above an existing LoginActivity in the task.
		getApp().sendStopTracking();
		finish();
		intent = new Intent(this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public void showOutdatedWorkPlan() {
		// The toast is shown after the login screen has been started.
		showLogin();
		Toast.makeText(this, R.string.msg_outdated_work_plan, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.default_menu, menu);
		// The provider exists only once the menu has been created; until then getProgressView
		// returns null and resetProgress does nothing.
		this.progressActionProvider = (GlobalProgressActionProvider) MenuItemCompat
				.getActionProvider(menu.findItem(R.id.menuItemGlobalProgressActionProvider));
		progressActionProvider.setListener(this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		// The home icon toggles the drawer by hand and reports the event as handled.
		case android.R.id.home:
			if (drawerLayout.isDrawerOpen(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.START);
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	public GlobalProgressView getProgressView() {
		GlobalProgressView progressView = null;
		if (progressActionProvider != null) {
			progressView = progressActionProvider.getProgressView();
		}
		return progressView;
	}

	/**
	 * Reset the progress actionProvider
	 */
	public void resetProgress() {
		if (progressActionProvider != null) {
			progressActionProvider.refreshProgress();
		}
	}

	/**
	 * Handle the tap on the progress view
	 */
	@Override
	public void onClick(View v) {
		// Only taps on the progress view navigate; the matching drawer row is checked so the
		// highlight and the later title follow the current day.
		if (v == progressActionProvider.getProgressView()) {
			int drawerListSize = drawerList.getAdapter().getCount();
			for (int index = 0; index < drawerListSize; index++) {
				DrawerMenuItem item = (DrawerMenuItem) drawerList.getAdapter().getItem(index);
				if (item.getTitle() == DrawerMenuItem.CURRENT_DAY.getTitle()) {
					drawerList.setItemChecked(index, true);
				}
			}
			drawerLayout.closeDrawer(drawerList);
			selectItem(DrawerMenuItem.CURRENT_DAY);
		}
	}

	/**
	 * Set the ActionProvider listener as the current activity
	 */
	@Override
	public void attachView(GlobalProgressView progressView) {
		progressView.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A failed unregister is only printed, so the service is still stopped.
		try {
			if (networkReceiver != null) {
	    		unregisterReceiver(networkReceiver);
	    	}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		stopBtlService();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The service is stopped on every pause. onStart, onRestart or onResume starts it again.
		stopBtlService();
		// Marks the stop so that a plain resume restarts the service.
		btlServiceStoppedOnPause = true;
	}
	
	/**
	 * One intent is reused for every start, and its DIALOG_DELAY extra in milliseconds is replaced
	 * each time: 0 from onStart and onResume, 180000 from onRestart.
	 */
	private void startBtlService(long dialogDelay) {
		// start BTL service only when the android application lifecycle is in the foreground
		if (serviceIntent == null)
		{
			serviceIntent = new Intent(this, BTLServicesCheck.class);
		}
		Bundle bundle = new Bundle();
		bundle.putLong("DIALOG_DELAY", dialogDelay);
		serviceIntent.putExtras(bundle);
		startService(serviceIntent);
	}
	
	private void stopBtlService() {
		try
		{
			// The intent is null before the first start, so stopping before any start does
			// nothing.
			if (serviceIntent != null)
				stopService(serviceIntent);
		}
		catch(Exception e)
		{
			Logger.logError(MainActivity.class.getName(), "stopBtlService", e);
		}
	}

	@Override
    public void onRestart() {
		super.onRestart();
        restarted = true;
		// 180000 ms is three minutes of dialog delay when returning from a stopped state.
		startBtlService(180000L);
    }
	
	@Override
	public void onStart() {
		super.onStart();
		btlServiceStoppedOnPause = false;
		//start the BTL service only when the application is created for the first time
		if (restarted == false) {
			startBtlService(0);
			restarted  = false;				
		}

	}

	/**
	 * Toggles the drawerlayout as the main menu
	 * 
	 */
	private class DrawerToggle extends ActionBarDrawerToggle {

		public DrawerToggle(DrawerLayout drawerLayout) {
			super(MainActivity.this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
		}

		/**
		 * Sets the title of the current fragment
		 */
		@Override
		public void onDrawerClosed(View drawerView) {
			super.onDrawerClosed(drawerView);
			// The title is restored from the checked row. With LOGOUT checked, the app name set by
			// onDrawerOpened stays.
			int itemIndex = drawerList.getCheckedItemPosition();
			DrawerMenuItem item = (DrawerMenuItem) drawerList.getItemAtPosition(itemIndex);
			if (item != null && !item.name().equals("LOGOUT")) {
				titleView.setText(item.getTitle());
			}

		}

		/**
		 * Sets the title of the current fragment to the app
		 */
		@Override
		public void onDrawerOpened(View drawerView) {
			super.onDrawerOpened(drawerView);
			// While the drawer is open the toolbar shows the app name instead of the screen title.
			titleView.setText(getString(R.string.app_name));
		}
	}
}
