package com.fenreren.btlm.tracking;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.fenreren.btlm.app.EnvironmentConfig;
import com.fenreren.btlm.app.asynctask.BooleanActionTask;
import com.fenreren.btlm.app.session.location.LocationResultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LocationSenderService extends Service implements LocationResultCallback {

    private static final String TAG = LocationSenderService.class.getName();
    private Messenger replyMessenger;
    private int storeId;
    private BooleanActionTask postTask;
    private String[] endpoints;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        endpoints = EnvironmentConfig.getConfig(EnvironmentConfig.getEnvironment(getApplicationContext()), getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.hasExtra("body")) {
            String postBody = intent.getStringExtra("body");
            replyMessenger = intent.getParcelableExtra("messenger");
            storeId = intent.getIntExtra("store", -1);
            sendBody(postBody);
        } else {
            try {
                stopSelf();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return START_NOT_STICKY;
    }

    private void sendBody(String body) {
        //Nuevo cliente post
        postTask = new BooleanActionTask(this);
        postTask.start(endpoints[1] + "?");
        try {
            postTask.start("message", URLEncoder.encode(body, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResult(Boolean result) {
        Message response = Message.obtain(null, 1);
        if (result) {
            response.arg1 = 1;
        } else {
            response.arg1 = 0;
        }
        response.arg2 = storeId;
        try {
            replyMessenger.send(response);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            stopSelf();
        }
    }
}
