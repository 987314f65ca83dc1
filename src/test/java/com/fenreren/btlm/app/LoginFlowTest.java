package com.fenreren.btlm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenreren.btlm.AppTestSupport;
import com.fenreren.btlm.app.activity.LoginActivity;
import com.fenreren.btlm.app.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTestSupport {

	private static String latestDialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void loginOpensTheMainScreen() {
		// Cancel on a new login screen, on a new device, only closes it.
		LoginActivity cancelled = Robolectric.buildActivity(LoginActivity.class).setup().get();
		cancelled.findViewById(R.id.btnCancel).performClick();
		idle();
		assertTrue(cancelled.isFinishing());
		// Only the permission request of a new device is started, none of the app's screens.
		for (Intent started; (started = shadowOf(cancelled).getNextStartedActivity()) != null; )
			assertNull(started.getComponent());
		assertEquals(0, server.getMessages().size());
		// A device that granted only one of the permissions is asked for the others.
		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		LoginActivity partly = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertNull(shadowOf(partly).getNextStartedActivity().getComponent());

		Intent next = shadowOf(logInAt("jperez", "clave123")).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(main.findViewById(R.id.dl_drawer_layout));
	}

	@Test
	public void emptyUserOrPasswordShowsTheFieldError() {
		LoginActivity login = logInAt("", "clave123");
		String required = login.getString(R.string.msg_required);
		assertEquals(required, ((EditText) login.findViewById(R.id.etUser)).getError().toString());
		assertNull(((EditText) login.findViewById(R.id.etPassword)).getError());
		assertNull(shadowOf(login).getNextStartedActivity());

		login = logInAt("jperez", " ");
		assertNull(((EditText) login.findViewById(R.id.etUser)).getError());
		assertEquals(required, ((EditText) login.findViewById(R.id.etPassword)).getError().toString());
		assertEquals(0, server.getMessages().size());
	}

	@Test
	public void wrongPasswordShowsInvalidCredentials() {
		LoginActivity login = logInAt("jperez", "otra");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(login.getString(R.string.login_error_bad_credentials), latestDialogMessage());
	}

	@Test
	public void wrongAppVersionShowsItsDialog() throws Exception {
		server.stop();
		File data = File.createTempFile("backend-data", ".json");
		JSONObject json = new JSONObject(new String(Files.readAllBytes(new File("stubs/backend/backend-data.json").toPath()),
				StandardCharsets.UTF_8));
		Files.write(data.toPath(), json.put("androidAppVersion", "9.9.9").toString().getBytes(StandardCharsets.UTF_8));
		server = new BackendServer(BackendServer.DEFAULT_PORT, data);
		server.start();

		LoginActivity login = logInAt("jperez", "clave123");
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals(login.getString(R.string.msg_qpp_version_not_match), latestDialogMessage());
	}
}
