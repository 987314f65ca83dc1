/*
 * Handles the intents a GCM receiver hands over, one at a time on the IntentService worker thread.
 * onCreate fetches the notification and promoter-property services before any intent is handled.
 * Send-error and deleted-message types are shown as a system notification built from the raw
 * extras. A regular message with non-blank text is first saved through PushNotificationService and
 * then shown. showNotification picks where a tap leads from whether a promoter "id" property can
 * be read: MainActivity's notifications screen if it can, LoginActivity if not.
 */
package com.fenreren.btlm.app.adrservice;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.LoginActivity;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.menu.DrawerMenuItem;
import com.fenreren.btlm.app.receiver.GcmBroadcastReceiver;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.model.Notification;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.PushNotificationService;
import com.fenreren.btlm.service.model.ServiceException;

import org.apache.commons.lang3.StringUtils;

/**
 * This {@code IntentService} does the display of notification.
 */
public class GcmIntentService extends IntentService {


    /**
     * Both services are set in onCreate, which the framework runs before the first onHandleIntent.
     */
    private PushNotificationService notificationService;
    private PromoterPropertyService promoterService;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationService = InjectorHolder.getInstance().getService(PushNotificationService.class);
        promoterService = InjectorHolder.getInstance().getService(PromoterPropertyService.class);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Extras can be null; the check below then skips every branch, and only the wakeful
        // completion at the end runs.
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (extras != null && !extras.isEmpty()) {  // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type, ignoring any message types
             * that are not recognized.
             **/
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // Error and deleted types are shown but never saved, and their text is the
                // Bundle's toString dump rather than a user message.
                showNotification("onHandleIntent - Send error: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                showNotification("onHandleIntent - Deleted messages on server: " + extras.toString());
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                String message;
                try {
                    // Only the "message" extra is read; a missing key gives null, which isBlank
                    // treats as blank.
                    message = extras.getString("message");
                    // When StringUtils.isBlank returns true for the message, nothing is stored or shown.
                    if (!StringUtils.isBlank(message)) {
                        Logger.logInfo("com.fenreren.btlm.app.adrservice.GcmIntentService", "onHandleIntent - Received:", message);
                        Notification notification = new Notification();
                        notification.setMessage(message);
                        // Saving comes first: if saveNotification throws ServiceException, the
                        // catch below logs it and showNotification is skipped, so nothing is shown
                        // for an unsaved message.
                        notificationService.saveNotification(notification);
                        // Post notification of received message.
                        showNotification(message);
                    }
                } catch (ServiceException e) {
                    Logger.logError("com.fenreren.btlm.app.adrservice.GcmIntentService",
                            "Error receiving notification", e);
                }
            }
        }
        // Runs after every branch, including empty extras and unrecognized types, so each intent
        // is handed back through GcmBroadcastReceiver.completeWakefulIntent.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Returns null both when the lookup throws, with the error only logged, and when no "id"
     * property exists; showNotification treats both cases as not logged in.
     */
    private PromoterProperty getPromoterId() {
        PromoterProperty property = null;
        try {
            property = promoterService.getPromoterProperty("id");
        } catch (ServiceException e) {
            Logger.logError("com.fenreren.btlm.app.adrservice.GcmIntentService", "getPromoterId", e);
        }
        return property;
    }

    // Put the message into a notification and post it.
    private void showNotification(String message) {
        NotificationManager mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent;
        // A readable promoter id sends the tap to MainActivity, passing the notifications drawer
        // item's id as SHOW_FRAGMENT_PARAM.
        if (getPromoterId() != null) {
            Intent intent = new Intent(this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("SHOW_FRAGMENT_PARAM", DrawerMenuItem.NOTIFICATIONS.getId());
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With flags 0, an existing matching PendingIntent keeps its first extras. The tracking
            // notification holds one for MainActivity under request code 0, so this one has its own.
            contentIntent = PendingIntent.getActivity(this, 1, intent, 0);
        } else {
            Logger.logInfo("com.fenreren.btlm.app.adrservice.GcmIntentService", "sendNotification - promoter id is null, redirecting to login");
            Intent intent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("LOGIN_REQUIRED_FOR_VIEW_NOTIFICATIONS", true);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The login screen gets LOGIN_REQUIRED_FOR_VIEW_NOTIFICATIONS set to true. Request
            // code 0 does not match a MainActivity PendingIntent, because matching compares the
            // target component but ignores extras.
            contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }


        // Auto-cancel removes the notification when tapped. BigTextStyle shows the whole message
        // when expanded, and setContentText gives the collapsed one-line text.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.btlmobile_logo).setContentTitle(getString(R.string.new_message)).setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setContentText(message).setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH);

        if (contentIntent != null) {
            mBuilder.setContentIntent(contentIntent);
        }
        if (mNotificationManager != null) {
            // Every call posts under notification id 1, so a new message replaces one still
            // showing instead of adding another.
            mNotificationManager.notify(1, mBuilder.build());
        }
    }
}
