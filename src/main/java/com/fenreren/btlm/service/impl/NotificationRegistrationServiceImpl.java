/*
 * Keeps the device's push registration current with the backend each time refresh is called.
 * refresh reads a registration id cached in shared preferences. If none is cached, or it was
 * stored under a different app version code, a background task gets a new id from
 * GoogleCloudMessaging, sends it with the promoter's id through PushNotificationService, and only
 * then caches it. Otherwise the cached id is sent again with the current promoter id, without a
 * new GCM registration. Failures are logged inside the background tasks rather than reported to
 * the caller of refresh.
 */
package com.fenreren.btlm.service.impl;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.inject.Inject;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.android.util.PreferencesUtil;
import com.fenreren.btlm.model.dto.PnRegistrationRequest;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.PushNotificationService;
import com.fenreren.btlm.service.Refreshable;
import com.fenreren.btlm.service.model.ServiceException;

import java.io.IOException;

public class NotificationRegistrationServiceImpl implements Refreshable {

    /**
     * Preference key for the cached id. It is paired with PROPERTY_APP_VERSION, which records the
     * version code the id was obtained under.
     */
    private static final String PROPERTY_REG_ID = "registration_id";

    private static final String PROPERTY_APP_VERSION = "appVersion";

    @Inject
    private ContextProvider contextProvider;

    @Inject
    private PushNotificationService notificationService;

    @Inject
    private PromoterPropertyService userService;

    /**
     * Created lazily by getGcm on first use, so the Context is taken from the provider only when
     * registration actually happens.
     */
    private GoogleCloudMessaging gcm;

    private Context getContext() {
        return contextProvider.getContext();
    }

    private GoogleCloudMessaging getGcm() {
        if (gcm == null) {
            gcm = GoogleCloudMessaging.getInstance(getContext());
        }
        return gcm;
    }

    /**
     * Returns the cached id, or an empty string when the stored value is blank or was saved under
     * another version code. refresh reads an empty result as "register anew". Example: an id
     * stored at version code 12 while the app is now at 13 gives "", and a new registration
     * follows.
     */
    private String getStoredRegistrationId(Context context) {
        String registrationId = PreferencesUtil.getStringPref(context, PROPERTY_REG_ID);
        if (org.apache.commons.lang3.StringUtils.isBlank(registrationId)) {
            Logger.logInfo("com.fenreren.btlm.service.impl.NotificationRegistrationServiceImpl",
                "Registration not found.");
            return "";
        }
        int registeredVersion = PreferencesUtil.getIntPref(getContext(), PROPERTY_APP_VERSION);
        int currentVersion = AndroidUtil.getVersionCode(context);
        if (registeredVersion != currentVersion) {
            Logger.logInfo("com.fenreren.btlm.service.impl.NotificationRegistrationServiceImpl",
                "App version changed.");
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the id together with the current version code, so a later getStoredRegistrationId can
     * notice an app upgrade and discard the id.
     */
    private void storeRegistrationId(final String registrationId) {

        int appVersion = AndroidUtil.getVersionCode(getContext());
        PreferencesUtil.putStringPref(getContext(), PROPERTY_REG_ID, registrationId);
        PreferencesUtil.putIntPref(getContext(), PROPERTY_APP_VERSION, appVersion);
    }


    /**
     * Builds the request from the GCM id and the promoter property "id". NumberUtils.toInt yields
     * 0 when that value is null or not a number.
     */
    private PnRegistrationRequest createRegistrationRequest(String registrationId) throws ServiceException {

        PnRegistrationRequest request = new PnRegistrationRequest();
        request.setRegistrationId(registrationId);

        String userId = userService.getPromoterProperty("id").getValue();
        request.setUserId(org.apache.commons.lang3.math.NumberUtils.toInt(userId));

        return request;

    }

    /**
     * Registers the application with GCM servers asynchronously.
     * <p>
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private void registerInBackground() {
        // Runs on a background thread because GCM registration and the backend call both do
        // network I/O. refresh returns before either finishes.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {

                    // Blocking call; the sender id passed in is the project number taken from
                    // string resources.
                    String registrationId = getGcm().register(getContext().getString(R.string.google_project_number));

                    PnRegistrationRequest request = createRegistrationRequest(registrationId);
                    notificationService.registerPn(request);
                    // Reached only when neither register nor registerPn threw. A thrown failure
                    // therefore leaves nothing cached, and the next refresh registers again.
                    storeRegistrationId(registrationId);

                } catch (IOException ex) {
                    Logger.logError("com.fenreren.btlm.service.impl.NotificationRegistrationServiceImpl",
                        "registerInBackground", ex);
                } catch (ServiceException ex) {
                    Logger.logError("com.fenreren.btlm.service.impl.NotificationRegistrationServiceImpl",
                        "registerInBackground", ex);
                }
                return null;
            }
        }.execute(null, null, null);
    }


    /**
     * Sends an already cached id again so the backend links it to the current promoter id. No
     * preferences are written on this path.
     */
    private void updatePnRegistrationUserInBackground(final String registrationId) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    PnRegistrationRequest request = createRegistrationRequest(registrationId);
                    notificationService.registerPn(request);
                } catch (ServiceException ex) {
                    Logger.logError("com.fenreren.btlm.service.impl.NotificationRegistrationServiceImpl",
                        "updatePnRegistrationUserInBackground", ex);
                }
                return null;
            }
        }.execute();
    }

    @Override
    public void refresh() {

        String regid = getStoredRegistrationId(getContext());

        // An empty result means there is no usable cached id: nothing was stored, or the app
        // version changed since.
        if (regid.isEmpty()) {
            registerInBackground();
        } else {
            updatePnRegistrationUserInBackground(regid);
        }

    }
}
