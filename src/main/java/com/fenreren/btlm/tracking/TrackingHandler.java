package com.fenreren.btlm.tracking;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenreren.btlm.model.Store;

public class TrackingHandler extends Handler {

    private TrackingListener listener;

    public TrackingHandler(TrackingListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                listener.onConfigChanged(
                        msg != null && msg.obj instanceof TrackingConfig ?
                        (TrackingConfig) msg.obj :
                        null
                );
                break;
            case 1:
                listener.onTrackingStopped();
                break;
            case 2:
                dispatchBundle(msg.obj);
                break;
            case 3:
                listener.onStoreSelected(
                        msg != null && msg.obj instanceof Store ?
                            (Store) msg.obj :
                            null
                );
                break;
        }
    }

    void dispatchBundle(Object value) {
        TrackingConfig config = null;
        Store store = null;
        String trademark = null;
        int storeId = -1;
        int trademarkId = -1;
        if (value != null && value instanceof Bundle) {
            Bundle bundle = (Bundle) value;
            config = bundle.getParcelable("sup");
            store = (Store) bundle.getSerializable("store");
            storeId = bundle.getInt("storeId", -1);
            trademark = bundle.getString("trademark", null);
            trademarkId = bundle.getInt("trademarkId", -1);
        }
        listener.onSessionStarted(config, store, storeId, trademark, trademarkId);
    }

    public interface TrackingListener {

        void onTrackingStopped(); //stopTracking
        void onStoreSelected(Store store);//stopTrackingSender
        void onConfigChanged(TrackingConfig newConfig);//startTracking
        void onSessionStarted(TrackingConfig config, Store store, int storeId, String trademark, int trademarkId);//startTrackingSender
    }
}
