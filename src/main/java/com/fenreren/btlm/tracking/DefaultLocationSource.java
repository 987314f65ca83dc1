package com.fenreren.btlm.tracking;

import android.app.Application;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.MalformedJsonException;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.TrackLocation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tracked locations until a send of them succeeds, builds the tracking message for the
 * current store and times the next send from the promoter's tracking intervals.
 */
public class DefaultLocationSource implements LocationSource<Store, String> {

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TrackLocation> pending = new ArrayList<>();
    private int inFlight;
    private Store store;

    public DefaultLocationSource(Application application) {
        this.application = application;
    }

    /**
     * With no tracked location waiting, the last known location is sent; with none at all, the
     * callback gets a null body.
     */
    @Override
    public synchronized void fetchBody(final TrackingConfig config, final ResultCallback<String> callback) throws MalformedJsonException {
        final Store current = store;
        final int storeId = current != null && current.getId() != null ? current.getId() : -1;
        if (pending.isEmpty()) {
            LocationServices.a(application).f().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        sendLocation(location.getLatitude(), location.getLongitude(), current != null);
                    }
                    if (location == null || config == null) {
                        callback.onResult(null, storeId);
                        return;
                    }
                    try {
                        fetchBody(config, callback);
                    } catch (MalformedJsonException e) {
                        callback.onResult(null, storeId);
                    }
                }
            });
            return;
        }
        if (pending.isEmpty() || config == null) {
            callback.onResult(null, storeId);
            return;
        }
        try {
            JSONObject prom = new JSONObject();
            for (Object key : config.keySet()) {
                prom.put((String) key, config.get(key));
            }
            JSONArray tracking = new JSONArray();
            for (TrackLocation location : pending) {
                JSONObject pos = new JSONObject();
                pos.put("plon", location.getLongitude());
                pos.put("plat", location.getLatitude());
                pos.put("dttm", location.getTime());
                if (location.isInsite()) {
                    pos.put("inside", "true");
                }
                tracking.put(pos);
            }
            JSONObject strs = new JSONObject();
            JSONObject extr = new JSONObject();
            if (current != null) {
                strs.put("id", current.getId());
                strs.put("name", current.getName());
                if (current.getStoreExtraPropertyList() != null) {
                    for (StoreExtraProperty property : current.getStoreExtraPropertyList()) {
                        extr.put(property.getKey(), property.getValue());
                    }
                }
            }
            extr.put("trck", true);
            strs.put("extr", extr);
            JSONObject tmks = new JSONObject();
            tmks.put("id", config.get(PromoterProperty.TRADEMARK_ID));
            tmks.put("name", config.get(PromoterProperty.TRADEMARK));
            strs.put("tmks", tmks);
            strs.put("tracking", tracking);
            JSONObject body = new JSONObject();
            body.put("prom", prom);
            body.put("strs", new JSONArray().put(strs));
            inFlight = pending.size();
            callback.onResult(body.toString(), storeId);
        } catch (JSONException e) {
            throw new MalformedJsonException(e.getMessage());
        }
    }

    @Override
    public void setStore(Store store) {
        this.store = store;
    }

    @Override
    public void setCurrent(Store store) {
        this.store = store;
    }

    @Override
    public Store getCurrentStore() {
        return store;
    }

    /**
     * Called once a send succeeded: its locations are dropped, and the callback gets the interval
     * after that interval has passed (the high one while a store is set). A later call replaces
     * a waiting one.
     */
    @Override
    public synchronized void requestUpdates(final LocationCallback callback) {
        pending.subList(0, Math.min(inFlight, pending.size())).clear();
        inFlight = 0;
        TrackingConfig config = TrackingPreferences.loadConfig(application);
        Object interval = config.get(store != null ? PromoterProperty.HIGH_INTERVAL : PromoterProperty.LOW_INTERVAL);
        final long value = interval != null ? Long.parseLong(interval.toString()) : -1;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onInterval(value);
            }
        }, Math.max(value, 0));
    }

    @Override
    public synchronized void sendLocation(double latitude, double longitude, boolean resume) {
        TrackLocation location = new TrackLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setInsite(resume);
        pending.add(location);
    }
}
