package com.fenreren.btlm.tracking;

import android.util.MalformedJsonException;

import com.fenreren.btlm.model.Store;

public interface LocationSource<S,O> {

    void fetchBody(TrackingConfig config, ResultCallback<O> callback) throws MalformedJsonException;
    void setStore(Store store);
    void setCurrent(S store);
    S getCurrentStore();
    void requestUpdates(LocationCallback callback);
    void sendLocation(double latitude, double longitude, boolean resume);

    interface LocationCallback {
        void onInterval(long value);
    }
    interface ResultCallback<T> {
        void onResult(T result, int storeId);
    }
}
