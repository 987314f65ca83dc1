/*
 * Application subclass that sets up crash and debug tooling, hands its context to the injected
 * ContextProvider, caches promoter properties, and relays tracking commands to
 * TrackingLocationService through a bound Messenger. onCreate starts the bind. Until
 * onServiceConnected runs, login and check-in messages wait in pendingMessages and are flushed in
 * order once the service connects. Check-out and stop commands go straight to the messenger when
 * one exists. The properties map is loaded once from PromoterPropertyDao and kept until
 * clearProperties.
 */
package com.fenreren.btlm.app;

import a.a.a.a.c;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.Stetho;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.tracking.TrackingConfig;
import com.fenreren.btlm.tracking.TrackingLocationService;
import com.fenreren.btlm.tracking.TrackingPreferences;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class BtlmApplication extends MultiDexApplication {

    /**
     * FIFO queue of login and check-in messages built while the service was not bound;
     * flushPendingMessages drains it on connection.
     */
    private LinkedList<Message> pendingMessages = new LinkedList<>();

    /**
     * Set true on connection and false on disconnection; it decides whether sendLogin and
     * sendCheckIn queue a message or send it.
     */
    private boolean serviceBound;

    private StoreService trackingService;

    /**
     * Set true by MessageWarningActivity in onResume and false in its onPause and onDestroy.
     */
    public static boolean messageWarningVisible = false;

    /**
     * Resolves through the process-wide injector in InjectorHolder, so for singleton-scoped
     * bindings every call returns the same instance.
     */
    public <T> T getInstance(Class<T> clazz) {
        return InjectorHolder.getInstance().getService(clazz);
    }

    public <T> T getService(Class<T> clazz) {
        return getInstance(clazz);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        c.a(this, new Crashlytics());

        Stetho.initializeWithDefaults(this);

        // The context is set on the ContextHolder singleton bound in ServiceModule before the
        // services below are resolved, so later consumers of ContextProvider find it already set.
        ContextProvider contextProvider = getInstance(ContextProvider.class);
        contextProvider.setContext(this);

        trackingService = getInstance(StoreService.class);
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Logger.logInfo(BtlmApplication.class.getName(), "on create version code: %d and vName: %s", pinfo.versionCode, pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(BtlmApplication.class.getName(), "onCreate", e);
        }

        // Binding comes last, after the injector and the context are in place.
        bindTrackingService();
    }

    /**
     * A missing key gives null. After a failed load the cached map may be empty or partial, so
     * keys can also come back null then.
     */
    public String getProperty(String key) {
        if (properties == null) {
            properties = getProperties();
            return properties != null ? properties.get(key) : null;
        }
        return properties.get(key);
    }

    private HashMap<String, String> properties;

    /**
     * On the first call this runs one findAll and maps each key to its value, with a later
     * duplicate key overwriting an earlier one. If the DAO is null or findAll throws, the empty or
     * partly filled map is cached anyway and is not reloaded until clearProperties. The DAO is
     * fetched from the injector on every call, even when the cache is already built.
     */
    public HashMap<String, String> getProperties() {
        PromoterPropertyDao promoterPropertyDao = getInstance(PromoterPropertyDao.class);
        if (properties == null) {
            properties = new HashMap<>();
            if (promoterPropertyDao != null) {
                try {
                    List<PromoterProperty> props = promoterPropertyDao.findAll();
                    for (PromoterProperty prop : props) {
                        properties.put(prop.getKey(), prop.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return properties;
        } else {
            return properties;
        }
    }

    /**
     * Drops the cache, so the next getProperty or getProperties call reads the DAO again.
     */
    public void clearProperties() {
        properties = null;
    }

    private void bindTrackingService() {
        Intent intent = new Intent(this, TrackingLocationService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The messenger has to be set before the flush, because dispatchMessage sends
                // through it.
                serviceMessenger = new Messenger(iBinder);
                serviceBound = true;
                try {
                    flushPendingMessages();
                } catch (InterruptedException e) {
                    Logger.logError(getClass().getName(), "bound service", e);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // serviceMessenger keeps its last value here. Later login and check-in calls queue
                // again, while check-out and stop still try the old messenger.
                serviceBound = false;
            }
        }, BIND_AUTO_CREATE);

    }

    private Messenger serviceMessenger;

    public void sendLogin() {
        Logger.logInfo(this.getClass().getName(), "app manda login");
        // The message has what 0 and both args 0; check-in uses 2, check-out 3 and stop 1. Without
        // a saved config, obj stays null and the message is still queued or sent.
        Message message = Message.obtain(null, 0, 0, 0);
        TrackingConfig config = TrackingPreferences.loadConfig(this);
        if (config != null) {
            message.obj = config;
        }
        if (!serviceBound) {
            pendingMessages.add(message);
        } else if (serviceMessenger != null) {
            dispatchMessage(message);
        }
    }

    public void sendCheckIn(Store store) {
        Logger.logInfo(this.getClass().getName(), "app manda check in");
        Message message = Message.obtain(null, 2, 0, 0);
        TrackingConfig config = TrackingPreferences.loadConfig(this);
        if (config != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("sup", config);
            bundle.putSerializable("store", store);
            bundle.putInt("storeId", store.getId());
            // The config must hold "trademark" and an integer-text "trademark_id", and store must
            // be non-null. Otherwise this throws before anything is queued or sent.
            bundle.putString("trademark", config.get("trademark").toString());
            bundle.putInt("trademarkId", Integer.parseInt(config.get("trademark_id").toString()));
            message.obj = bundle;
        }
        if (!serviceBound) {
            pendingMessages.add(message);
        } else if (serviceMessenger != null) {
            dispatchMessage(message);
        }
    }

    /**
     * Polls until the queue is empty, so messages go out in the order they were queued and the
     * queue is left empty.
     */
    private void flushPendingMessages() throws InterruptedException {
        if (!pendingMessages.isEmpty()) {
            while (true) {
                Message message = pendingMessages.poll();
                if (message == null) {
                    break;
                }
                dispatchMessage(message);
            }
        }
    }

    /**
     * Any exception from send is logged and the message is dropped; nothing is put back in the
     * queue.
     */
    private void dispatchMessage(Message message) {
        try {
            Logger.logInfo(this.getClass().getName(), "manda mensaje " + message.what + ", " + message.obj);
            serviceMessenger.send(message);
        } catch (Exception e) {
            Logger.logError(this.getClass().getName(), "dispatchMessage", e);
        }
    }

    /**
     * Nothing is queued here: with no messenger yet, the check-out is skipped. The Store itself
     * travels as obj with what 3.
     */
    public void sendCheckOut(Store store) {
        if (serviceMessenger != null) {
            Message message = Message.obtain(null, 3);
            try {
                message.obj = store;
                serviceMessenger.send(message);
            } catch (Exception e) {
                Logger.logError(this.getClass().getName(), "sendCheckOut", e);
            }
        }
    }

    /**
     * Sends what 1 with no payload, and is likewise skipped when no messenger exists.
     */
    public void sendStopTracking() {
        if (serviceMessenger != null) {
            Message message = Message.obtain(null, 1);
            try {
                serviceMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
