package com.fenreren.btlm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenreren.btlm.AppTestSupport;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.fragment.CheckInFragment;
import com.fenreren.btlm.app.fragment.StoreListFragment;
import com.fenreren.btlm.app.fragment.TrademarkListFragment;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.NotVisitingStore;
import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.service.CheckOutService;
import com.fenreren.btlm.app.fragment.StoreMapFragment;
import com.fenreren.btlm.app.fragment.StoresFragment;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.StoreService;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StoreVisitTest extends AppTestSupport {

	private static Location location(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(5);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}

	private ShadowLocationManager locations() {
		return shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
	}

	private MainActivity start() throws Exception {
		locations().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(19.4327, -99.1333));
		return logIn("jperez", "clave123");
	}

	private List<Integer> storeIds() throws Exception {
		List<Integer> ids = new ArrayList<>();
		for (Store store : service(StoreService.class).getStores()) {
			ids.add(store.getId());
		}
		return ids;
	}

	private static <T> T child(android.app.Fragment parent, Class<T> type) {
		for (android.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static StoresFragment stores(MainActivity main) {
		return (StoresFragment) main.getFragmentManager().findFragmentById(R.id.fl_content_frame);
	}

	private static GoogleMap map(StoreMapFragment tab) {
		final GoogleMap[] map = new GoogleMap[1];
		child(tab, MapFragment.class).getMapAsync(m -> map[0] = m);
		idle();
		return map[0];
	}

	private static void openDrawerItem(MainActivity main, int position) {
		ListView drawer = main.findViewById(R.id.lv_drawer_list);
		View row = drawer.getAdapter().getView(position, null, drawer);
		drawer.performItemClick(row, position, position);
		idle();
	}

	@Test
	public void workPlanAppliesStoreChanges() throws Exception {
		MainActivity main = start();
		assertEquals(Arrays.asList("501"), server.getAcknowledgedChanges());
		assertEquals(Arrays.asList(101, 102, 103), storeIds());
		openDrawerItem(main, 1);
		openDrawerItem(main, 0);
		assertEquals(Arrays.asList("501", "502"), server.getAcknowledgedChanges());
		ListView list = child(stores(main), StoreListFragment.class).getView().findViewById(R.id.lvStores);
		View deleted = list.getAdapter().getView(1, null, list);
		assertEquals("Tienda Norte", ((TextView) deleted.findViewById(R.id.tvName)).getText().toString());
		assertEquals(View.GONE, deleted.findViewById(R.id.btnCheckIn).getVisibility());
		assertEquals(View.VISIBLE, deleted.findViewById(R.id.water_mark).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.btnCheckIn).getVisibility());
	}

	@Test
	public void mapAndListShowTheStoresWithTheirPanel() throws Exception {
		StoresFragment stores = stores(start());
		StoreMapFragment mapTab = child(stores, StoreMapFragment.class);
		GoogleMap map = map(mapTab);
		List<String> titles = new ArrayList<>();
		for (Marker marker : map.getMarkers()) {
			titles.add(marker.getTitle());
		}
		assertEquals(Arrays.asList("Tienda Centro", "Tienda Norte", "Tienda Sur"), titles);
		map.tapMarker(map.getMarkers().get(0));
		idle();
		View panel = mapTab.getView().findViewById(R.id.flStoreInfoContainer);
		assertTrue(panel.findViewById(R.id.tvName).isShown());
		assertPanel(panel, "Tienda Centro", "Av. Principal 10, Col. Centro");

		StoreListFragment listTab = child(stores, StoreListFragment.class);
		ListView list = listTab.getView().findViewById(R.id.lvStores);
		assertEquals(3, list.getAdapter().getCount());
		assertPanel(list.getAdapter().getView(2, null, list), "Tienda Sur", "Calle Sur 8, Col. Jardines");
	}

	/** Opens the map panel of the plan's first store (Tienda Centro) and presses one of its buttons. */
	private static void pressOnFirstStore(MainActivity main, int button) {
		pressOnStore(main, 0, button);
	}

	private static void pressOnStore(MainActivity main, int marker, int button) {
		StoreMapFragment mapTab = child(stores(main), StoreMapFragment.class);
		GoogleMap map = map(mapTab);
		map.tapMarker(map.getMarkers().get(marker));
		idle();
		mapTab.getView().findViewById(R.id.flStoreInfoContainer).findViewById(button).performClick();
		idle();
	}

	private static android.app.Fragment content(MainActivity main) {
		return main.getFragmentManager().findFragmentById(R.id.fl_content_frame);
	}

	/** Answers the camera intent the app started with a photo file in the place that it names. */
	private static String takePhoto(MainActivity main) throws Exception {
		ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The file provider's "photos" path, under the external storage root.
		File photo = new File(Environment.getExternalStorageDirectory(), "com.fenreren.btlm.app/photo/" + output.getLastPathSegment());
		Files.write(photo.toPath(), new byte[] {1, 2, 3});
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		idle();
		return photo.getName();
	}

	@Test
	public void checkInTakesTheSelfieAndSendsIt() throws Exception {
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(BackendServer.DEFAULT_PORT));
		try {
			MainActivity main = start();
			pressOnFirstStore(main, R.id.btnCheckIn);
			CheckInFragment checkIn = (CheckInFragment) content(main);
			locations().simulateLocation(location(19.4327, -99.1333));
			idle();
			View view = checkIn.getView();
			assertEquals("Tienda Centro", ((TextView) view.findViewById(R.id.tvStoreName)).getText().toString());
			assertEquals("Av. Principal 10, Col. Centro, 01000",
					((TextView) view.findViewById(R.id.tvUserLocationAddress)).getText().toString());
			view.findViewById(R.id.btnAccept).performClick();
			idle();
			String photo = takePhoto(main);

			CheckIn stored = service(CheckInService.class).getCheckIn(101);
			assertEquals(photo, stored.getPhoto());
			JSONObject sent = new JSONObject(server.getMessages().get(0)).getJSONArray("strs").getJSONObject(0);
			assertEquals(101, sent.getInt("id"));
			assertEquals(19.4327, sent.getJSONObject("chki").getDouble("plat"), 1e-6);
			assertEquals(-99.1333, sent.getJSONObject("chki").getDouble("plon"), 1e-6);
			assertEquals(photo, sent.getJSONObject("chki").getString("phto"));

			// The check-in questions lead to the store's trademarks.
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(101, ((TrademarkListFragment) content(main)).getArguments().getInt("storeId"));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/** A check-in at Tienda Centro, then back to the work plan. */
	private String checkInAtFirstStore(MainActivity main) throws Exception {
		pressOnFirstStore(main, R.id.btnCheckIn);
		locations().simulateLocation(location(19.4327, -99.1333));
		idle();
		content(main).getView().findViewById(R.id.btnAccept).performClick();
		idle();
		String photo = takePhoto(main);
		ShadowDialog.getLatestDialog().dismiss();
		openDrawerItem(main, 1);
		openDrawerItem(main, 0);
		return photo;
	}

	@Test
	public void secondCheckInWithoutCheckOutIsRefused() throws Exception {
		MainActivity main = start();
		checkInAtFirstStore(main);
		// At Tienda Sur, the plan's third store.
		locations().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(19.3901, -99.1501));
		openDrawerItem(main, 1);
		openDrawerItem(main, 0);
		pressOnStore(main, 2, R.id.btnCheckIn);
		assertEquals(main.getString(R.string.msg_checkin_without_checkout), ShadowToast.getTextOfLatestToast());
		assertTrue(content(main) instanceof StoresFragment);
		assertEquals(null, service(CheckInService.class).getCheckIn(103));
	}

	@Test
	public void notVisitingStoresTheChosenReason() throws Exception {
		MainActivity main = start();
		pressOnFirstStore(main, R.id.btnNoVisit);
		Dialog cancelled = ShadowDialog.getLatestDialog();
		cancelled.findViewById(R.id.btnCancel).performClick();
		idle();
		assertTrue(!cancelled.isShowing());
		assertEquals(0, ShadowToast.shownToastCount());

		pressOnFirstStore(main, R.id.btnNoVisit);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Spinner reasons = dialog.findViewById(R.id.spnReason);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < reasons.getCount(); i++) {
			labels.add(((NotVisitingStoreReason) reasons.getItemAtPosition(i)).getLabel());
		}
		assertEquals(Arrays.asList("Tienda cerrada", "Sin acceso al piso de venta", "Encargado ausente"), labels);
		reasons.setSelection(1);
		dialog.findViewById(R.id.btnAccept).performClick();
		idle();

		List<NotVisitingStore> stored = new ArrayList<>(service(StoreService.class).getStore(101).getNotVisitingStoreList());
		assertEquals(1, stored.size());
		assertEquals(Integer.valueOf(2), stored.get(0).getNotVisitingStoreReasonId().getId());
		assertTrue(!dialog.isShowing());
		assertEquals(main.getString(R.string.msg_success_operation), ShadowToast.getTextOfLatestToast());
		StoreMapFragment mapTab = child(stores(main), StoreMapFragment.class);
		GoogleMap map = map(mapTab);
		map.tapMarker(map.getMarkers().get(0));
		idle();
		View panel = mapTab.getView().findViewById(R.id.flStoreInfoContainer);
		for (int id : new int[] {R.id.btnNoVisit, R.id.btnCheckIn}) {
			assertEquals(View.GONE, panel.findViewById(id).getVisibility());
		}
	}

	@Test
	public void checkOutWithAMissingPartNamesIt() throws Exception {
		MainActivity main = start();
		checkInAtFirstStore(main);
		pressOnFirstStore(main, R.id.btnCheckOut);
		// The check-out takes the fifth fix the tracker receives.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			locations().simulateLocation(location(19.4327, -99.1333));
			idle();
		}
		// No indicator was captured: the app names that part and opens the store's trademarks.
		assertEquals(main.getString(R.string.msg_at_least_one_indicator_input), ShadowToast.getTextOfLatestToast());
		assertEquals(101, ((TrademarkListFragment) content(main)).getArguments().getInt("storeId"));
		assertEquals(null, service(CheckOutService.class).getCheckOut(101));
		assertEquals(1, server.getMessages().size());
	}

	/** Binds a fresh row of a recycler list at that position. */
	private static View item(android.support.v7.widget.RecyclerView list, int position) {
		android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
		android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	/** Presses a button of the store's trademark row (its buttons ignore taps within 600 ms of the last one). */
	private static void onTrademark(MainActivity main, int button) {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ListView rows = content(main).getView().findViewById(R.id.lvTrademaks);
		rows.getAdapter().getView(0, null, rows).findViewById(button).performClick();
		idle();
	}

	@Test
	public void checkOutOfACompleteVisitIsStoredAndSentWithItsPhotos() throws Exception {
		MainActivity main = start();
		String selfie = checkInAtFirstStore(main);
		pressOnFirstStore(main, R.id.btnViewTrademarks);
		// The trademark's indicator: competitor trademark 2 on its exhibition types 1 and 3.
		onTrademark(main, R.id.btnIndicatorInput);
		View indicators = content(main).getView().findViewById(R.id.tilvIndicators);
		for (int exhibitionType : new int[] {1, 3}) {
			View pair = indicators.findViewWithTag("CMEXH-indicId=7,competProdId=2,exhibTypeId=" + exhibitionType);
			((EditText) pair.findViewById(R.id.etLeftIndicatorInput)).setText("10");
			((EditText) pair.findViewById(R.id.etRightIndicatorInput)).setText("2");
		}
		LinearLayout rows = (LinearLayout) ((ViewGroup) indicators).getChildAt(0);
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		idle();
		// A photo of the trademark's first photo type, which asks for no comment.
		onTrademark(main, R.id.btnPhoto);
		ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
		idle();
		String photo = takePhoto(main);
		// Each category's one product is marked as not in the catalogue, which completes it.
		onTrademark(main, R.id.btnBegin);
		for (int category = 0; category < 2; category++) {
			item(content(main).getView().findViewById(R.id.rv_categories), category).performClick();
			idle();
			((CheckBox) item(content(main).getView().findViewById(R.id.rv_products), 0).findViewById(R.id.chk_no_catalogado)).setChecked(true);
			main.getFragmentManager().popBackStackImmediate();
			idle();
		}
		openDrawerItem(main, 1);
		openDrawerItem(main, 0);
		pressOnFirstStore(main, R.id.btnCheckOut);
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			locations().simulateLocation(location(19.4327, -99.1333));
			idle();
		}
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Nothing runs the check-out again once it is done.
		Dialog last = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
		assertSame(last, ShadowDialog.getLatestDialog());

		assertTrue(service(CheckOutService.class).getCheckOut(101) != null);
		List<String> messages = server.getMessages();
		JSONObject sent = new JSONObject(messages.get(messages.size() - 1)).getJSONArray("strs").getJSONObject(0);
		assertEquals(101, sent.getInt("id"));
		assertEquals(19.4327, sent.getJSONObject("chko").getDouble("plat"), 1e-6);
		assertEquals(Arrays.asList(selfie, photo), server.getUploadedFiles());
		assertEquals(1, messages.stream().filter(m -> m.contains("\"chko\"")).count());
	}

	private static String latestMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void checkInWithoutLocationGivesTheValidatorsMessage() throws Exception {
		MainActivity main = start();
		pressOnFirstStore(main, R.id.btnCheckIn);
		content(main).getView().findViewById(R.id.btnAccept).performClick();
		idle();
		takePhoto(main);
		assertEquals(main.getString(R.string.msg_required_location), latestMessage());
		assertEquals(null, service(CheckInService.class).getCheckIn(101));
		assertTrue(server.getMessages().isEmpty());
	}

	private static void assertPanel(View panel, String name, String address) {
		assertEquals(name, ((TextView) panel.findViewById(R.id.tvName)).getText().toString());
		assertEquals(address, ((TextView) panel.findViewById(R.id.tvAddress)).getText().toString());
		for (int id : new int[] {R.id.btnNoVisit, R.id.btnCheckIn}) {
			assertEquals(View.VISIBLE, panel.findViewById(id).getVisibility());
		}
	}
}
