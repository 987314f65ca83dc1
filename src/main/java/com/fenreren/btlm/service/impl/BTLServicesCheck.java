/*
 * Checks device settings on a repeating timer and shows or closes MessageWarningActivity with a
 * message naming every setting that is off: automatic time, automatic time zone, Wi-Fi, mobile
 * data and GPS. onStartCommand replaces any earlier timer with one that runs checkSettings every
 * three minutes, after an optional first delay. checkSettings compares the new text with
 * lastMessage to decide whether to restart the warning with new text or only open it when it is
 * hidden.
 */
package com.fenreren.btlm.service.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.fenreren.btlm.app.BtlmApplication;
import com.fenreren.btlm.app.MessageWarningActivity;
import com.fenreren.btlm.app.R;

import java.util.Timer;
import java.util.TimerTask;

public class BTLServicesCheck extends Service {

    private Timer timer;
    private TimerTask checkTask;
    private String lastMessage;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void checkSettings() {
        // Any exception is logged and ends this tick's check without touching the warning screen.
        // This includes SettingNotFoundException from the automatic time reads.
        try {

        boolean autoTimeOff =    isAutoTimeOff(this);
        boolean autoTimeZoneOff =    isAutoTimeZoneOff(this);
        boolean wifiEnabled =  isWifiEnabled(this);
        boolean internetEnabled =    isMobileDataEnabled(this);
        boolean gpsEnabled =    isGpsEnabled(this);

            // The resource strings are joined in a fixed order: time, time zone, Wi-Fi, mobile
            // data, GPS. No separator is added here, so the text changes whenever the set of
            // failing settings changes.
            StringBuilder messageBuilder = new StringBuilder();
            if (autoTimeOff) {
                messageBuilder.append(getString(R.string.security_autotime_message));
            }
            if (autoTimeZoneOff) {
                messageBuilder.append(getString(R.string.security_timezone_message));
            }


            if (!wifiEnabled) {
                messageBuilder.append(getString(R.string.security_wifi_message));
            }


            if (!internetEnabled) {
                messageBuilder.append(getString(R.string.security_internet_message));
            }

            if (!gpsEnabled) {
                messageBuilder.append(getString(R.string.security_gps_message));
            }

            if (autoTimeOff || autoTimeZoneOff || !wifiEnabled || !internetEnabled || !gpsEnabled) {
                // A warning was already shown and its text differs, for example GPS came back on
                // while Wi-Fi is still off. The open warning in MessageWarningActivity.current is
                // finished and a new one is started with the new text.
                if (this.lastMessage!=null && ! this.lastMessage.equals(messageBuilder.toString())) {
                    this.lastMessage=messageBuilder.toString();
                    MessageWarningActivity.current.finish();
                    Intent intent = new Intent(this,MessageWarningActivity.class);
                    intent.putExtra("message", messageBuilder.toString());
                    // NEW_TASK is required because startActivity is called from a Service context
                    // rather than an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }else{
                    // On the first warning, or when the text is unchanged, the screen opens only
                    // if it is not already visible, so ticks do not stack copies.
                    this.lastMessage=messageBuilder.toString();
                        if (!MessageWarningActivity.isVisible){
                            Intent intent = new Intent(this,MessageWarningActivity.class);
                            intent.putExtra("message", messageBuilder.toString());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                }
            } else {
                if (MessageWarningActivity.isVisible){
                    MessageWarningActivity.current.finish();
                }
            }
        } catch (Exception e) {
            Log.e("BTLServiceCheck", "ocurrio una excepcion <<< ", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final HandlerThread handlerThread = new HandlerThread("checker");
        handlerThread.start();
        handlerThread.quit();
        long delay = 0;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Delay in milliseconds before the first check; without the extra the check runs at
            // once.
            delay = bundle.getLong("DIALOG_DELAY", 0);
        }

        checkTask = new TimerTask() {

            @Override
            public void run() {
                if (!BtlmApplication.messageWarningVisible)
                checkSettings();
            }
        };
        // Cancelling the previous timer keeps repeated start commands from running several
        // checkers in parallel.
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer does not keep the process alive, and its task runs on the timer's own
        // thread, not the main thread.
        timer = new Timer(true);
        // The period 60 * 1000 * 3 is 180000 ms, so there is one check every three minutes.
        timer.schedule(checkTask, delay, 60 * 1000 * 3);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer.purge();
        timer = null;
        checkTask = null;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isMobileDataEnabled(Context context) {
        // On Lollipop and later the global "mobile_data" setting is read: 1 means on, and a
        // missing value defaults to 0 and counts as off. Older versions ask ConnectivityManager
        // whether the mobile network is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int mobileDataEnabled = Settings.Global.getInt(context.getApplicationContext().getContentResolver(),"mobile_data", 0);
            return mobileDataEnabled==1;
        }else{
            return false;
        }

        }else{
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return info.isAvailable();
        }
    }

    public static boolean isWifiEnabled(Context context) {
            WifiManager mng = (WifiManager)context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            return mng.isWifiEnabled();

    }

    public static boolean isAutoTimeOff(Context context) throws Settings.SettingNotFoundException {
        // Any value other than 1 counts as off. A missing setting throws SettingNotFoundException,
        // which checkSettings catches.
        return Settings.Global.getInt(context.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME) != 1;
    }

    public static boolean isAutoTimeZoneOff(Context context) throws Settings.SettingNotFoundException {
        return Settings.Global.getInt(context.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME_ZONE) != 1;
    }
}
