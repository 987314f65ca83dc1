package com.fenreren.btlm.tracking;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.MalformedJsonException;

import com.fenreren.btlm.app.session.DialogUtils;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.model.ServiceException;

public class LocationSenderController {

    private SenderHandler handler;
    private Context context;
    private LocationSource sourceProvider;
    private TrackingConfig config;
    private StoreService storeService;
    private static final String TAG = "com.fenreren.btlm.tracking.e";

    public LocationSenderController(Looper looper, LocationSource storeProvider, Context context) {
        this.sourceProvider = storeProvider;
        this.context = context;
        storeService = DialogUtils.getBean(StoreService.class);
        //Hilo de renglones enviados
        handler = new SenderHandler(looper, this,storeService);
        config = TrackingPreferences.loadConfig(context);
    }

    public void sendCurrentLocation() {

        final Intent intent = new Intent(context, LocationSenderService.class);
        try {
            sourceProvider.fetchBody(config, new LocationSource.ResultCallback<String>() {
                @Override
                public void onResult(String result, int storeId) {
                    if (result != null) {
                        //Crear intent
                        intent.putExtra("body", result);
                        Messenger messenger = new Messenger(handler);
                        //Intent para controlar eviada
                        intent.putExtra("messenger", messenger);
                        intent.putExtra("store", storeId);
                        context.startService(intent);
                    }
                }
            });
        } catch (MalformedJsonException e) {
            e.printStackTrace();
        }
    }

    public void onLocationSent(final Boolean sent, final Store store) {
        try {
            if (sent) {
                sourceProvider.requestUpdates(new LocationSource.LocationCallback() {
                    @Override
                    public void onInterval(long value) {
                        sourceProvider.setStore(store);
                        if (value > 0) {
                            sendCurrentLocation();
                        }
                    }
                });
            }else{
                sourceProvider.setCurrent(sourceProvider.getCurrentStore());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class SenderHandler extends Handler {

        LocationSenderController controller;
        StoreService storeService;
        SenderHandler(Looper looper, LocationSenderController controller,StoreService storeService) {
            super(looper);
            this.controller = controller;
            this.storeService = storeService;
       }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Boolean sent = msg.arg1 == 1;
                Store store = null;
                try {
                    store = msg.arg2 != -1 ? storeService.getStore(msg.arg2) : null;
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
                //Una vez enviado.
                controller.onLocationSent(sent, store);
            }
        }
    }
}
