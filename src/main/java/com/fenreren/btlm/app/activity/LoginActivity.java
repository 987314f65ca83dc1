/*
 * Login screen that reads a user name and password, sends a LoginRequest through LoginPresenter,
 * and reacts to the presenter's results through the LoginView methods. On success it starts
 * PromoterPropertiesTask, whose PromoterListener callbacks save the promoter properties, tell the
 * application about the login and open MainActivity. onCreate also asks for location, camera and
 * storage permissions in one request. It shows a notice when launched or relaunched with the
 * notifications extra. The inherited progress dialog is shown on submit and when promoter loading
 * starts.
 */
package com.fenreren.btlm.app.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.AlertDialogs;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.mvp.LoginPresenter;
import com.fenreren.btlm.app.location.LoginView;
import com.fenreren.btlm.app.asynctask.PromoterPropertiesTask;
import com.fenreren.btlm.app.asynctask.PromoterPropertiesTask.PromoterListener;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.tracking.TrackingPreferences;
import com.fenreren.btlm.validation.FieldValidationError;

import java.util.List;

/**
 * A login screen that offers login via user name and password.
 */
public class LoginActivity extends AbstractBaseActivity implements OnClickListener, PromoterListener, LoginView {

    // UI references.
    private EditText usernameField;
    private EditText passwordField;

    private Button acceptButton;
    private Button cancelButton;

    /**
     * Kept so onDestroy can cancel it; null until a login succeeds.
     */
    private PromoterPropertiesTask promoterPropertiesTask;
    /**
     * Obtained in onCreate and given this activity as callback before any login, so every result
     * arrives in the LoginView methods below.
     */
    private LoginPresenter presenter;

    private void handleLoginIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        // Extras may be absent, and getBoolean returns false for a missing key, so the toast
        // appears only when the flag is explicitly true.
        if (bundle != null && bundle.getBoolean("LOGIN_REQUIRED_FOR_VIEW_NOTIFICATIONS")) {
            Toast.makeText(LoginActivity.this, R.string.msg_must_be_logged_in_to_view_notifications, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = getService(LoginPresenter.class);
        // Must run before the buttons are wired, because onClick calls presenter.login.
        presenter.setCallback(this);

        // Set up the login form.
        setContentView(R.layout.login_activity);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar bar = getSupportActionBar();
        // The action bar is non-null here because the toolbar was installed as the support action
        // bar just above.
        bar.setDisplayShowHomeEnabled(true);
        bar.setIcon(R.drawable.btlmobile_logo);

        usernameField = (EditText) findViewById(R.id.etUser);
        passwordField = (EditText) findViewById(R.id.etPassword);

        acceptButton = (Button) findViewById(R.id.btnAccept);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        acceptButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Any exception from checking or requesting permissions is printed and the login form
        // stays usable.
        try {
            int permissionCheck = ActivityCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionCheck1 = ActivityCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            int permissionCheck2 = ActivityCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.CAMERA);
            int permissionCheck3 = ActivityCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Permissions are requested when any one of the four is denied. If all are already
            // granted, none are requested.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED ||
                    permissionCheck1 != PackageManager.PERMISSION_GRANTED ||
                    permissionCheck2 != PackageManager.PERMISSION_GRANTED ||
                    permissionCheck3 != PackageManager.PERMISSION_GRANTED) {
                // All four are requested together even if only one is missing. 1000 is the request
                // code the result comes back with.
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1000);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Handles the launching intent; onNewIntent repeats this when the activity is reused with
        // a new intent.
        handleLoginIntent(getIntent());

        TextView version = (TextView) findViewById(R.id.tv_version_name);
        // Guarded so a layout without the version label still loads.
        if (version != null) {
            String appVersionName = String.format("V. %s", "1.4.2");

            version.setText(appVersionName);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLoginIntent(intent);
    }

    @Override
    public void onClick(View view) {

        // Compares view identity with the two buttons; any other view only gets the keyboard
        // hidden.
        if (view == acceptButton) {
            // Reset errors.
            usernameField.setError(null);
            passwordField.setError(null);

            LoginRequest loginRequest = new LoginRequest();
            // Both values are trimmed, so surrounding spaces are dropped. Empty fields are still
            // sent, and field errors come back through showResult.
            loginRequest.setUserName(usernameField.getText().toString().trim());
            loginRequest.setPassword(passwordField.getText().toString().trim());
            loginRequest.setAppVersion("1.4.2");

            // showProgress shows the msg_wait dialog and hideProgress dismisses it. Every
            // presenter callback below calls hideProgress first.
            showProgress();
            presenter.login(loginRequest);
        } else if (view == cancelButton) {
            // Close login form
            closeLogin();
        }

        // Runs for every click, including after cancel has already called finish.
        AndroidUtil.hideKeyboard(this, view);
    }

    @Override
    public void showLoginSuccess() {
        hideProgress();
        // A new task is created for each success. It runs on the thread pool executor so it does
        // not wait behind other tasks on the default serial executor; its onLoadStarted callback
        // shows progress again.
        promoterPropertiesTask = new PromoterPropertiesTask();
        promoterPropertiesTask.setListener(this);
        promoterPropertiesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    @Override
    public void showInvalidCredentials(LoginRequest loginRequest, LoginResponse loginResponse) {
        hideProgress();
        // Rejected credentials only show a dialog; the fields keep their contents for another try.
        AlertDialogs.showMessageDialog(LoginActivity.this, R.string.msg_not_valid_credentials, R.string.accept);
    }

    @Override
    public void showLoginError(LoginRequest loginRequest, ServiceException e) {
        hideProgress();
        showServiceError(e);
    }


    @Override
    public void closeLogin() {
        hideProgress();
        finish();
    }

    @Override
    public void showResult(FieldValidationError result) {
        hideProgress();
        // Only the two login fields are handled. For example, a result whose field id is
        // etPassword puts its message on the password field; other ids just leave the progress
        // hidden.
        switch (result.getFieldId()) {
            case R.id.etPassword:
                passwordField.setError(getString(result.getErrorMessageId()));
                break;
            case R.id.etUser:
                usernameField.setError(getString(result.getErrorMessageId()));
                break;
        }
    }


    @Override
    public void showNoWorkPlan(LoginRequest loginRequest) {
        hideProgress();
        // Login was answered but no work plan is available, so the user stays on this screen.
        AlertDialogs.showMessageDialog(LoginActivity.this, R.string.msg_not_available_plan, R.string.accept);

    }

    @Override
    public void showAppVersionMismatch() {
        hideProgress();
        AlertDialogs.showConfirmDialog(LoginActivity.this, R.string.msg_qpp_version_not_match, R.string.accept,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                    + appPackageName)));
                        } catch (ActivityNotFoundException e) {
                            // No store app can handle the market link
                            Logger.logError("com.fenreren.btlm.app.activity.LoginActivity", "showAppVersionNotMatchMessage", e);
                            Toast.makeText(LoginActivity.this, R.string.msg_google_play_not_available, Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels with interruption only if a task was started and not already cancelled.
        if (promoterPropertiesTask != null && (!promoterPropertiesTask.isCancelled())) {
            promoterPropertiesTask.cancel(true);
        }
    }

    @Override
    public void onLoadStarted() {
        showProgress();
    }

    @Override
    public void onPromoters(List<PromoterProperty> promoters) {
        hideProgress();
        // Properties are saved before the app is told of the login and MainActivity starts. finish
        // only schedules this screen's destruction, so the startActivity call after it still runs.
        TrackingPreferences.savePromoterProperties(LoginActivity.this, promoters);
        getApp().sendLogin();
        finish();
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }

}
