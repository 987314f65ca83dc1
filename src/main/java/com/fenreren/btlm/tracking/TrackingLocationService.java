package com.fenreren.btlm.tracking;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.model.Store;

import java.util.Date;

public class TrackingLocationService extends Service implements TrackingHandler.TrackingListener, LocationTracker.LocationListener2 {


    private static final String TAG = TrackingLocationService.class.getSimpleName();

    private Messenger messenger;
    private LocationSource storeCallback;
    private LocationTracker locationProvider;
    private LocationSenderController locationSender;
    private HandlerThread senderThread;
    private boolean tracking;
    private boolean foreground;

    @Override
    public void onCreate() {
        if (storeCallback == null) {
            storeCallback = new DefaultLocationSource(getApplication());
        }
        foreground = false;
        //Crear Mensajero y adjuntar handler
        messenger = new Messenger(new TrackingHandler(this));
        startForegroundNotification();
    }

    void startForegroundNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification notification =
                new Notification.Builder(this)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.notification_btl)
                        .setContentTitle("").build();
        startForeground(2338, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        if (senderThread != null) {
            senderThread.quit();
        }
    }

    public void startLocationUpdates() {
        if (locationProvider == null) {
            return;
        }
        try {
            locationProvider.startTracking();
        } catch (SecurityException e) {
            Crashlytics.a(String.format("[%s] - %s: Can't start location listener. ", TAG, TrackingConstants.DATE_FORMAT_DATETIME.format(new Date())));
            Crashlytics.logException(e);
        }
    }

    public void stopLocationUpdates() {
        if (locationProvider == null) {
            return;
        }
        try {
            locationProvider.stopTracking();
        } catch (SecurityException e) {
            Crashlytics.a(String.format("[%s] - %s: Can't stop location listener. ", TAG, TrackingConstants.DATE_FORMAT_DATETIME.format(new Date())));
            Crashlytics.logException(e);
        }
    }


    public void startSender() {
        if (locationSender == null) {
            HandlerThread thread = new HandlerThread("TrackingLocationSender:Handler");
            thread.start();
            senderThread = thread;
            //Inicializar controller
            locationSender = new LocationSenderController(thread.getLooper(), //Hilo secundario
                    storeCallback, //Provider de envío de datos
                    this);
        }
        locationSender.sendCurrentLocation();
    }

    @Override
    public void onLocation(Date date, boolean changed, Location location) {
        if (storeCallback != null) {
            storeCallback.sendLocation(location.getLatitude(), location.getLongitude(), foreground);
            startSender();
        }
    }

    @Override
    public void onReady() {
        Log.i(TAG, "Location listener ready<<<");
    }

    @Override
    public void onConfigChanged(TrackingConfig value) {
        tracking = true;

        Boolean trckPrecision = Boolean.parseBoolean(value.get("trckPrecision").toString());
        long intervalTrackHighProm = Long.parseLong(value.get("intervalTrackHighProm").toString());
        long intervalTrackLow =Long.parseLong(value.get("intervalTrackLow").toString());

        locationProvider  = new LocationTracker(getApplication(), trckPrecision, tracking);
        locationProvider.setHighIntervalMs(intervalTrackHighProm);
        locationProvider.setFallbackIntervalMs(intervalTrackLow);

        locationProvider.setListener(this);
        startLocationUpdates();
    }

    @Override
    public void onTrackingStopped() {
        TrackingPreferences.clearPreferences(this);
        stopLocationUpdates();
    }

    @Override
    public void onSessionStarted(TrackingConfig config, Store store, int storeId, String trademark, int trademarkId) {
        if (storeCallback != null) {
            storeCallback.setStore(store);
        }
        foreground = true;
        startSender();
    }

    @Override
    public void onStoreSelected(Store store) {
        foreground = false;
        storeCallback.setStore(store);
        startSender();
        if (storeCallback != null) {
            storeCallback.setStore((Store) null);
        }
    }
}
