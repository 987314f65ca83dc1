/*
 * Renders one store's name, address and logo, and turns button clicks into calls on a
 * StoreInfoEventListener, with check-in and check-out limited by the store's distance from the
 * device. A LocationManager listener keeps lastLocation current while the view is attached.
 * Check-in compares that cached fix against the matching trademark's minimum check-in distance.
 * Check-out asks a LocationTracker for a fresh fix and falls back to lastLocation after a timeout.
 * bindStore must run before any click, because clicks and getStore read the Store from the name
 * view's tag.
 */
package com.fenreren.btlm.app.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.android.gms.maps.model.LatLng;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.android.util.ElapsedProgressDialog;
import com.fenreren.btlm.app.AppFlags;
import com.fenreren.btlm.app.BtlmApplication;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.location.LocationView;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.exception.ValidationException;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.service.impl.LocationTracker;

import java.util.ArrayList;

public class StoreInfoView extends LinearLayout implements View.OnClickListener {
    private TextView nameView;
    private TextView addressView;
    private ImageView logoView;
    private Button noVisitButton;
    private Button checkInButton;
    private Button checkOutButton;
    private Button trademarksButton;
    private ElapsedProgressDialog loadingDialog;
    private LocationManager locationManager;
    /**
     * Most recent fix, seeded from the network provider in initViews and then replaced by every
     * non-null update. Both the check-in test and the check-out timeout fallback read it.
     */
    private Location lastLocation;
    private Context context;
    /**
     * Handler and Runnable for the check-out timeout. showLocationLoading creates them, and
     * showLocationDone cancels the runnable and clears both.
     */
    Handler handler;
    Runnable timeoutRunnable;
    /**
     * Tracker created for each check-out that needs a distance check. The LocationView callbacks
     * use it for distance math and disconnect it when they finish.
     */
    LocationTracker locationTracker = null;
    private View waterMarkView;

    /**
     * Only position changes matter here; provider status and enable/disable events are ignored.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            // A null update keeps the previous fix, so a known position is never lost to an empty
            // callback.
            self.lastLocation =
                    location == null ? self.lastLocation : location;

        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override
        public void onProviderEnabled(String provider) {}
        @Override
        public void onProviderDisabled(String provider) {}
    };

    /**
     * Lets the anonymous listener and the click handler reach this view's fields explicitly.
     */
    private StoreInfoView self = this;

    /**
     * Registers for updates before inflating, so a fix can start arriving at once. getBestProvider
     * with true considers only enabled providers.
     */
    public StoreInfoView(Context context) {
        super(context);

        this.context = context;
        locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        requestLocationUpdates(context, locationManager, locationManager.getBestProvider(new Criteria(), true));

        initViews(context);
    }

    public StoreInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        requestLocationUpdates(context, locationManager, locationManager.getBestProvider(new Criteria(), true));

        initViews(context);
    }

    /**
     * Registers the shared listener only when fine or coarse location permission is granted and a
     * provider exists; otherwise it does nothing.
     */
    private void requestLocationUpdates(Context context, LocationManager locationManager, String provider) {
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getBestProvider returns null when no enabled provider matches, so there is nothing to
        // register.
        if (provider == null) {
            return;
        }
        // A minimum time and distance of 0 deliver every update the provider produces.
        locationManager.requestLocationUpdates(provider, 0, 0,
                locationListener);
    }

    /**
     * Registers again on attach because onDetachedFromWindow removes the listener. This way a view
     * that is detached and then re-attached keeps receiving fixes.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestLocationUpdates(context, locationManager, locationManager.getBestProvider(new Criteria(), true));
    }

    /**
     * Stops updates while the view is off screen so the LocationManager stops calling back into
     * it.
     */
    @Override
    protected void onDetachedFromWindow() {
        locationManager.removeUpdates(locationListener);
        super.onDetachedFromWindow();
    }

    /**
     * Inflates the layout into this view, caches the child views and routes every button to
     * onClick. It also loads the application object used by findTrademark.
     */
    private void initViews(Context context) {
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without location permission the layout is never inflated and every view field stays
            // null, which is why bindStore and setWaterMark test each view before using it.
            return;
        }
        application = (BtlmApplication) this.getContext().getApplicationContext();
        // Seeds the cached fix, so a check-in tapped before any update can still be measured.
        lastLocation =
                locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        View view = LayoutInflater.from(context).inflate(R.layout.store_info, this);

        nameView = (TextView) view.findViewById(R.id.tvName);
        addressView = (TextView) view.findViewById(R.id.tvAddress);
        logoView = (ImageView) view.findViewById(R.id.ivLogo);
        noVisitButton = (Button) view.findViewById(R.id.btnNoVisit);
        checkInButton = (Button) view.findViewById(R.id.btnCheckIn);
        checkOutButton = (Button) view.findViewById(R.id.btnCheckOut);
        trademarksButton = (Button) view.findViewById(R.id.btnViewTrademarks);
        
        // Starts with empty labels until bindStore supplies a store.
        nameView.setText("");
        addressView.setText("");

        // All four buttons share this listener, and onClick tells them apart by reference.
        noVisitButton.setOnClickListener(this);
        checkInButton.setOnClickListener(this);
        checkOutButton.setOnClickListener(this);
        trademarksButton.setOnClickListener(this);

        waterMarkView = view.findViewById(R.id.water_mark);
    }

    private StoreInfoEventListener storeInfoEventListener;

    /**
     * Created lazily, so callers always get a listener. The default one only logs.
     */
    public StoreInfoEventListener getStoreInfoEventListener() {
        if (storeInfoEventListener == null) {
            storeInfoEventListener = new DefaultStoreInfoEventListener();
        }
        return storeInfoEventListener;
    }

    public void setStoreInfoEventListener(StoreInfoEventListener storeInfoEventListener) {
        this.storeInfoEventListener = storeInfoEventListener;
    }

    /**
     * Stores the Store as the name view's tag, which makes it the single source for getStore and
     * onClick. It also fills the labels and logo and sets which buttons are visible.
     */
    public void bindStore(Store item) {
        if (nameView != null) {
            nameView.setTag(R.id.item_data_key, item);
            nameView.setText(item.getName());
        }

        if (addressView != null) {
            addressView.setText(item.getAddress());
        }

        if (logoView != null) {
            // Sets the placeholder first, so it stays visible when the store has no usable icon.
            logoView.setImageResource(R.drawable.default_icon_shape);

            // Skips loading when the icon is null, empty or the literal text "null", so Picasso is
            // only given a real value.
            if (item.getIcon() != null && !item.getIcon().isEmpty() && !item.getIcon().equals("null")) {
                Picasso.with(context).load(item.getIcon()).into(logoView);
            }
        }

        // A deleted store, with getDeleted() equal to 1, shows no action buttons at all.
        if(item.getDeleted() == 1){
            if (checkInButton != null) {
                checkInButton.setVisibility(View.GONE);
            }
            if (trademarksButton != null) {
                trademarksButton.setVisibility(View.GONE);
            }
            if (checkOutButton != null) {
                checkOutButton.setVisibility(View.GONE);
            }
            if (this.noVisitButton != null) {
                this.noVisitButton.setVisibility(View.GONE);
            }
        }else{
            // Otherwise each button is shown or hidden by its own permission flag on the Store.
            if (checkInButton != null) {
                if(item.isAllowingCheckIn()){
                    checkInButton.setVisibility(View.VISIBLE);
                }
                else{
                    checkInButton.setVisibility(View.GONE);
                }
            }

            if (trademarksButton != null) {
                if(item.isAllowingViewTrademarksDirectly()){
                    trademarksButton.setVisibility(View.VISIBLE);
                }
                else{
                    trademarksButton.setVisibility(View.GONE);
                }
            }

            if (checkOutButton != null) {
                if(item.isAllowingCheckOut()){
                    checkOutButton.setVisibility(View.VISIBLE);
                }
                else {
                    checkOutButton.setVisibility(View.GONE);
                }
            }

            if (this.noVisitButton != null) {
                if(item.isAllowingNotVisiting()){
                    this.noVisitButton.setVisibility(View.VISIBLE);
                }
                else{
                    this.noVisitButton.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Reads the bound Store from the tag and dispatches by the button that was clicked. Check-in
     * and check-out first apply their distance rules.
     */
    @Override
    public void onClick(View view) {
        Store item = (Store)nameView.getTag(R.id.item_data_key);

        if (view == noVisitButton) {
            getStoreInfoEventListener().onNoVisitClick(item);
        }
        else if (view == checkInButton) {
            CheckInResult result;

            try {
                // Check-in uses the cached fix and does not request a new one.
                result = checkInDistance(self.lastLocation);
            }
            catch (ValidationException e) {
                // findTrademark throws when the store has no trademark matching the configured id,
                // so the action is refused with a short message.
                Toast.makeText(getContext(), getContext().getString(R.string.cant_do_check), Toast.LENGTH_SHORT).show();

                return;
            }

            if (result.allowed) {
                getStoreInfoEventListener().onCheckInClick(item);
            }
            else {
                // The message includes the measured distance, rounded to whole meters.
                Toast.makeText(getContext(), getContext().getString(R.string.cant_do_check_in, Math.round(result.distance)), Toast.LENGTH_LONG).show();
            }
        }
        else if (view == checkOutButton) {
            try{
                // checkOut either calls the listener at once or starts an asynchronous location
                // lookup, so this call can return before the result is known.
                checkOut();
            }
            catch (ValidationException e) {
                Toast.makeText(getContext(), getContext().getString(R.string.cant_do_check), Toast.LENGTH_SHORT).show();
            }
        }
        else if (view == trademarksButton) {
            // The trademarks button is reported to the listener as a conventional check-out.
            Log.i(this.getClass().getName(), "checkout convencional");
            getStoreInfoEventListener().onConventionalCheckOutClick(item);
        }
    }

    /**
     * Applies the same enabled state to each Button child that AndroidUtil.forEachChildOfType
     * visits.
     */
    public void setButtonsEnabled(final boolean enabled) {
        AndroidUtil.forEachChildOfType(this, Button.class, new AndroidUtil.ViewCallback() {
            @Override
            public void onView(View view) {
                view.setEnabled(enabled);
            }
        });
    }

    /**
     * Returns null when the layout was never inflated or when bindStore has not run yet.
     */
    public Store getStore() {
        final Object tag = nameView != null ? nameView.getTag(R.id.item_data_key) : null;

        if (tag != null) {
            return (Store)tag;
        }

        return null;
    }

    /**
     * Result of a check-in test: the distance in meters and whether check-in may go ahead.
     */
    private class CheckInResult {
        double distance;
        boolean allowed;

        public CheckInResult(double distance, boolean allowed) {
            this.distance = distance;
            this.allowed = allowed;
        }
    }

    /**
     * Measures the distance from the store to the given fix and refuses only when the trademark
     * sets a nonzero limit, AppFlags.ENABLED is true and the distance exceeds that limit. Example:
     * with a limit of 100 and a distance of 150.4, it returns (150.4, false); with a limit of 0 it
     * returns (0, true).
     */
    public CheckInResult checkInDistance(Location location) throws ValidationException{
        Store store = this.getStore();

        if (this.checkInButton != null && store != null && location != null) {
            // distanceBetween writes the distance in meters to index 0; the other slots receive
            // bearings.
            float[] distance = new float[3];

            Location.distanceBetween(
                    store.getLatitude(), store.getLongitude(),
                    location.getLatitude(), location.getLongitude(),
                    distance
            );

            Trademark t = findTrademark(store);
            boolean shouldvalidate = AppFlags.ENABLED;

            // A limit of 0 means the trademark has no check-in restriction.
            if (t != null && shouldvalidate && t.getMinCheckInDistance() != 0) {
                if (distance[0] > t.getMinCheckInDistance()) {
                    return new CheckInResult(distance[0], false);
                }
            }
        }
        else {
            // Without a store or a fix, it only warns and still falls through to an allowed
            // result.
            Toast.makeText(getContext(), "No ha sido posible encontrar tu ubicaci\u00f3n.", Toast.LENGTH_LONG).show();
        }

        return  new CheckInResult(0, true);
    }

    /**
     * Picks the store trademark whose id equals the integer in the application property
     * "trademark_id". When several match, the last one wins, and it throws ValidationException
     * when none match, including when the list is empty.
     */
    private Trademark findTrademark(Store store) throws ValidationException {
        ArrayList<StoreTrademark> list = new ArrayList<StoreTrademark>(store.getStoreTrademarkList());
        Trademark trademark = null;
        int sz = list.size();

        if (sz > 0) {
            for(StoreTrademark t : list) {
                // The property is parsed on every iteration and compared with equals against the
                // trademark id.
                if (t.getTrademarkId().getId().equals(Integer.valueOf(application.getProperty("trademark_id")))) {
                    trademark = t.getTrademarkId();
                }
            }
        }

        if(trademark == null){
            throw new ValidationException("Tradmark is null");
        }
        return trademark;
    }
    /**
     * Set while a distance comparison runs and reset afterward, so showLocation and the timeout
     * fallback both skip if the other is already mid-comparison.
     */
    boolean checkingOut = false;
    private BtlmApplication application;

    /**
     * If the trademark sets a minimum check-out distance, it starts a LocationTracker whose
     * callbacks decide whether to call onCheckOutClick. Otherwise it calls onCheckOutClick at
     * once. It throws ValidationException from findTrademark before any location work starts.
     */
    private void checkOut() throws ValidationException{
        final Store store = this.getStore();
        // obtiene trademark al que esta ligada la tienda
        final Trademark trademark = findTrademark(store);

        Logger.logInfo("com.fenreren.btlm.app.view.StoreInfoView", "distancia minima checkot es %d", trademark.getMinCheckoutDistance());
        // si la trademark no tiene una distancia definida para agregar su checkout
        // no es necesario recuperar la localizacion GPS
        if(trademark.getMinCheckoutDistance() != 0){
            // The blocking progress dialog needs an Activity, so with any other context no dialog
            // is shown.
            if (context instanceof Activity) {
                loadingDialog = new ElapsedProgressDialog((Activity) context);
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage(context.getString(R.string.location_retrieve_message));
            }
            // showLocation compares a fresh fix. showLocationLoading schedules a fallback that
            // uses the cached fix after 10 s. showLocationDone cancels that fallback and
            // disconnects the tracker.
            LocationView locationView = new LocationView() {
                        @Override
                        public void showLocation(Location loc) {
                            // The comparison runs only while a tracker exists and no other
                            // comparison is in progress.
                            if (locationTracker != null && !checkingOut) {
                                checkingOut = true;

                                LatLng store_location = new LatLng(store.getLatitude(), store.getLongitude());
                                LatLng user_location = new LatLng(loc.getLatitude(), loc.getLongitude());
                                // The distance is truncated to whole meters before comparing.
                                // Example: 50.9 becomes 50, which passes a limit of 50, while 51.2
                                // becomes 51 and is refused.
                                int minDistance = (int)locationTracker.distanceMeters(user_location, store_location);

                                if ( minDistance > trademark.getMinCheckoutDistance() ){
                                    Toast.makeText(
                                            getContext(),
                                            getContext().getString(R.string.cant_do_check_out, Math.round(minDistance)),
                                            Toast.LENGTH_LONG
                                    ).show();
                                }else {
                                    getStoreInfoEventListener().onCheckOutClick(store);
                                }
                                checkingOut = false;
                            }
                        }

                        @Override
                        public void showLocationDisabled() {
                            Logger.logInfo("com.fenreren.btlm.app.view.StoreInfoView", "error al recuperar ");
                            Toast.makeText(
                                    getContext(),
                                    getContext().getString(R.string.msg_required_location),
                                    Toast.LENGTH_LONG
                            ).show();
                        }

                        @Override
                        public void showLocationError() {
                            Logger.logInfo("com.fenreren.btlm.app.view.StoreInfoView", "Faltan permisos ");
                            Toast.makeText(
                                    getContext(),
                                    getContext().getString(R.string.msg_required_location),
                                    Toast.LENGTH_LONG
                            ).show();
                        }

                        @Override
                        public void showLocationLoading() {
                            // Posting to the main looper runs the fallback on the UI thread, where
                            // it touches the dialog and shows toasts.
                            handler = new Handler(Looper.getMainLooper());
                            timeoutRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if(context instanceof  Activity){
                                        Activity activity = (Activity) context;
                                        // Also switches to the UI thread through the Activity.
                                        // Without an Activity context the fallback does nothing at
                                        // all.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(loadingDialog != null){
                                                    loadingDialog.dismiss();
                                                }
                                                // The tracker is disconnected before the fallback
                                                // runs, so no fresh fix can start a second
                                                // comparison. The tracker is still used afterward,
                                                // but only for distanceMeters.
                                                if(locationTracker != null){
                                                    locationTracker.disconnect();
                                                }
                                                if (locationTracker != null && !checkingOut) {
                                                    checkingOut = true;

                                                    LatLng store_location = new LatLng(store.getLatitude(), store.getLongitude());
                                                    LatLng user_location = null;
                                                    // Falls back to the cached fix from the
                                                    // LocationManager listener. If there is none, the
                                                    // user is asked to enable location and checkingOut
                                                    // is reset.
                                                    if( lastLocation != null ){
                                                        user_location = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                                                    }

                                                    if( user_location == null ){
                                                        Toast.makeText(
                                                                getContext(),
                                                                getContext().getString(R.string.msg_required_location),
                                                                Toast.LENGTH_LONG
                                                        ).show();
                                                        checkingOut = false;
                                                        return;
                                                    }

                                                    int minDistance = (int)locationTracker.distanceMeters(user_location, store_location);

                                                    if ( minDistance > trademark.getMinCheckoutDistance() ){
                                                        Toast.makeText(
                                                                getContext(),
                                                                getContext().getString(R.string.cant_do_check_out, Math.round(minDistance)),
                                                                Toast.LENGTH_LONG
                                                        ).show();
                                                    }else {
                                                        getStoreInfoEventListener().onCheckOutClick(store);
                                                    }
                                                    checkingOut = false;
                                                }
                                            }
                                        });
                                    }
                                }
                            };
                            // The fallback fires only if showLocationDone has not removed it
                            // within 10 seconds.
                            handler.postDelayed(timeoutRunnable, 10000); // 10 seconds in milliseconds
                            if(loadingDialog != null){
                                loadingDialog.show();
                            }

                        }

                        @Override
                        public void showLocationDone() {
                            if( loadingDialog != null ){
                                loadingDialog.dismiss();
                            }

                            // Clearing the handler means a repeated call does nothing and no stale
                            // runnable remains.
                            if(handler != null){
                                handler.removeCallbacks(timeoutRunnable);
                                handler = null;
                                timeoutRunnable = null;
                            }

                            if(locationTracker != null){
                                locationTracker.disconnect();
                            }
                        }
                    };

            // A new tracker replaces any earlier one, and connect starts the LocationView
            // callbacks defined above.
            this.locationTracker = new LocationTracker(context, locationView);
            this.locationTracker.connect();
        }
        else{
            // With no check-out limit no location is needed, so the listener is called directly.
            getStoreInfoEventListener().onCheckOutClick(store);
        }
    }

    /**
     * Callbacks for the four store actions. Each one receives the Store bound to this view.
     */
    public interface StoreInfoEventListener {
        void onNoVisitClick(Store item);
        void onCheckInClick(Store item);
        void onCheckOutClick(Store item);
        void onConventionalCheckOutClick(Store item);
    }

    /**
     * Fallback used when no listener is set; every action only logs.
     */
    private class DefaultStoreInfoEventListener implements  StoreInfoEventListener {
        @Override
        public void onNoVisitClick(Store item) {
            Logger.logInfo("com.fenreren.btlm.app.view.StoreInfoView", "onNoVisitClick - Not implemented!");
        }

        @Override
        public void onCheckInClick(Store item) {
            Logger.logInfo("com.fenreren.btlm.app.view.StoreInfoView", "onCheckInClick - Not implemented!");
        }

        @Override
        public void onCheckOutClick(Store item) {
            Logger.logInfo("com.fenreren.btlm.app.view.StoreInfoView", "onCheckOutClick - Not implemented!");
        }

        @Override
        public void onConventionalCheckOutClick(Store item) {
            Logger.logInfo("com.fenreren.btlm.app.view.StoreInfoView", "onCheckOutClick - Not implemented!");
        }
    }

    /**
     * Shows the watermark with the drawable, or hides it when the drawable is null or the layout
     * has no iv_mark image. It does nothing when the layout was never inflated.
     */
    public void setWaterMark(Drawable drawable){
        if (waterMarkView == null) {
            return;
        }
        ImageView iv_mark = (ImageView) waterMarkView.findViewById(R.id.iv_mark);
        if( iv_mark != null && drawable != null){
            waterMarkView.setVisibility(VISIBLE);
            iv_mark.setImageDrawable(drawable);
        }else{
            waterMarkView.setVisibility(GONE);
        }
    }
}
