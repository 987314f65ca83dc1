package com.fenreren.btlm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Environment;

import com.fenreren.btlm.AppTestSupport;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.dao.ActivationDao;
import com.fenreren.btlm.dao.LongRunningTaskDao;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.service.model.AppVersionException;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.LongRunningTask;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.dto.CustomLocation;
import com.fenreren.btlm.model.dto.GenericResponse;
import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.model.dto.PnRegistrationRequest;
import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.model.enu.LongRunningTaskStatus;
import com.fenreren.btlm.service.impl.AcknowledgeStoreChangesServiceImpl;
import com.fenreren.btlm.service.impl.WorkPlanProviderImpl;
import com.fenreren.btlm.service.model.ServiceException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackendServicesTest extends AppTestSupport {

	@Test
	public void loginStoresThePromoterAndThePlan() throws Exception {
		logInThroughService("jperez", "clave123");

		assertEquals("jperez", service(PromoterPropertyDao.class).findById("usrn").getValue());
		assertEquals("Tienda Centro", service(StoreDao.class).findById(101).getName());
	}

	@Test
	public void loginIsRefusedForBadCredentialsAndOtherVersions() throws Exception {
		LoginService login = service(LoginServiceProvider.class).getLoginService();
		try {
			login.logout(request("jperez", "otra"));
			fail("a wrong password must be refused");
		} catch (ServiceException e) {
			assertEquals("BAD_CREDENTIALS", e.getMessage());
		}
		LoginRequest old = request("jperez", "clave123");
		old.setAppVersion("1.3.0");
		try {
			login.logout(old);
			fail("another app version must be refused");
		} catch (AppVersionException e) {
			assertTrue(service(StoreDao.class).findAll().isEmpty());
		}
	}

	@Test
	public void storeChangesAreAppliedAndAcknowledged() throws Exception {
		logInThroughService("jperez", "clave123");

		StoresChangesResponse changes = ((WorkPlanProviderImpl) service(CallbackMarker.class))
				.getRealWorkPlanService().getStoresChangesDelta("11");
		AcknowledgeStoreChangesServiceImpl ack = (AcknowledgeStoreChangesServiceImpl) service(ServiceTag.class);
		ack.setChangeId(changes.getIdStoreChange());
		ack.acknowledgeStoreChanges();

		assertEquals("Tienda Sur", service(StoreDao.class).findById(103).getName());
		assertEquals("[501]", server.getAcknowledgedChanges().toString());
	}

	@Test
	public void checkInAndCheckOutAreSentAsMessages() throws Exception {
		logInThroughService("jperez", "clave123");
		Store store = service(StoreDao.class).findById(101);
		CheckIn checkIn = new CheckIn();
		checkIn.setStoreId(store);
		checkIn.setPromoterLatitude(19.4326);
		checkIn.setPromoterLongitude(-99.1332);
		checkIn.setPhoto("selfie.jpg");
		checkIn.setBatteryLevel(0.8);
		service(CheckInService.class).saveCheckIn(checkIn);

		GenericResponse sent = service(CheckInLocationService.class).checkInById(101);
		assertTrue(sent.isOperationSuccess());
		JSONObject chki = lastStore().getJSONObject("chki");
		assertEquals("selfie.jpg", chki.getString("phto"));
		assertEquals(19.4326, chki.getDouble("plat"), 1e-9);

		CheckOut checkOut = new CheckOut();
		checkOut.setStoreId(store);
		checkOut.setPromoterLatitude(19.4327);
		checkOut.setPromoterLongitude(-99.1333);
		assertTrue(service(CheckOutService.class).submitCheckOut(checkOut).isOperationSuccess());
		assertTrue(lastStore().has("chko"));
		assertEquals(101, lastStore().getInt("id"));
	}

	@Test
	public void activationIsSentAsAMessage() throws Exception {
		logInThroughService("jperez", "clave123");
		ActivationImpl activation = new ActivationImpl();
		activation.setActivationId(service(ActivationDao.class).findById(2));
		activation.setStoreTrademarkId(new StoreTrademark(1));
		activation.setActivationQuestionAnswerList(new ArrayList<>());
		activation.setStartTime(String.valueOf(System.currentTimeMillis()));
		activation.setEndTime(activation.getStartTime());
		service(ActivationQuestionService.class).saveActivation(activation);

		assertTrue(service(ActivationUploader.class).sendActivation(activation).isOperationSuccess());
		JSONObject trademark = lastStore().getJSONArray("tmks").getJSONObject(0);
		assertEquals(2, trademark.getJSONArray("acts").getJSONObject(0).getInt("id"));
	}

	@Test
	public void failedSendStaysFailedUntilALaterRunSendsIt() throws Exception {
		logInThroughService("jperez", "clave123");
		CheckIn checkIn = new CheckIn();
		checkIn.setStoreId(new Store(101));
		checkIn.setPhoto("selfie.jpg");
		checkIn.setBatteryLevel(0.8);
		service(CheckInService.class).saveCheckIn(checkIn);
		server.stop();
		try {
			service(CheckInLocationService.class).checkInById(101);
			fail("sending without a server must fail");
		} catch (RuntimeException | ServiceException expected) {
			// the task keeps the failure
		}
		List<LongRunningTask> tasks = service(LongRunningTaskDao.class).findAll();
		assertEquals(LongRunningTaskStatus.FAILED.getValue(), tasks.get(0).getStatus().intValue());

		server.start();
		List<GenericResponse> retried = service(GenericResponseService.class).getGenericResponses();
		assertTrue(retried.get(0).isOperationSuccess());
		assertEquals(1, server.getMessages().size());
		assertEquals(LongRunningTaskStatus.COMPLETE.getValue(),
				service(LongRunningTaskDao.class).findAll().get(0).getStatus().intValue());
	}

	@Test
	public void photoIsUploaded() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "/com.fenreren.btlm.app/photo");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "foto1.jpg"))) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		assertTrue(service(PhotoFileService.class).uploadPhoto("foto1.jpg").isOperationSuccess());
		assertEquals("[foto1.jpg]", server.getUploadedFiles().toString());
	}

	@Test
	public void pushRegistrationAndGeocodingReachTheBackend() throws Exception {
		PnRegistrationRequest registration = new PnRegistrationRequest();
		registration.setUserId(11);
		registration.setRegistrationId("reg-1");
		registration.setApplicationId(1);
		assertEquals("OK", service(PushNotificationService.class).registerPn(registration).getStatus());
		assertEquals(1, server.getPushRegistrations().size());

		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		try {
			assertEquals("Av. Principal 10, Col. Centro, 01000", service(LocationFormatter.class)
					.formatCustomLocation(new CustomLocation(19.4327, -99.1331)));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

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

	private static LoginRequest request(String user, String password) {
		LoginRequest request = new LoginRequest();
		request.setUserName(user);
		request.setPassword(password);
		request.setAppVersion("1.4.2");
		return request;
	}

	/** Logs in as the app does: LoginService.logout downloads and stores the plan. */
	private void logInThroughService(String user, String password) throws Exception {
		service(LoginServiceProvider.class).getLoginService().logout(request(user, password));
	}

	private JSONObject lastStore() throws Exception {
		List<String> messages = server.getMessages();
		return new JSONObject(messages.get(messages.size() - 1)).getJSONArray("strs").getJSONObject(0);
	}
}
