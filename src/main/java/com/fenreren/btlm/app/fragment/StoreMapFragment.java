/*
 * Shows the stores as pins on a map, with an info panel for the selected store, and routes the
 * panel's actions to the store-visit presenter. The map comes asynchronously from a child
 * MapFragment. Until it arrives, showStoreList only keeps a copy of the list in stores and asks
 * for the map, and onMapReady replays that copy. Each drawing empties the marker-to-store map,
 * adds one marker per store and records it, so onMarkerClick can find the store to select.
 * Selection, check-out and reload results come back through the show... and onStoreReload...
 * methods, which bind the panel or toggle its buttons.
 */
package com.fenreren.btlm.app.fragment;

import android.Manifest;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.mvp.StoreMapPresenter;
import com.fenreren.btlm.app.mvp.StoreVisitPresenter;
import com.fenreren.btlm.app.mvp.VisitPresenter;
import com.fenreren.btlm.app.location.StoreListView;
import com.fenreren.btlm.app.session.IndicatorStatusMapper;
import com.fenreren.btlm.app.session.PlayServicesChecker;
import com.fenreren.btlm.app.view.StoreInfoView;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.StoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreMapFragment extends BaseFragment2 implements
        GoogleMap.a_2,
        GoogleMap.b_2,
        GoogleMap.c_2,
        GoogleMap.d,
        StoreListView, StoreInfoView.StoreInfoEventListener {

    private MapFragment mapFragment;
    private GoogleMap googleMap;
    private StoreVisitPresenter storePresenter;
    private StoreInfoView storeInfoView;

    /**
     * Links each drawn pin to its store. It is emptied at the start of every showStoreList and
     * filled again only when a map exists.
     */
    private Map<Marker, Store> storeMarkers;
    /**
     * The last list received, kept so it can be drawn once the map is ready; onCreateView sets it
     * to a new empty list at its end.
     */
    private ArrayList<Store> stores;

    /**
     * Creates the map on first use, so callers can read or clear it before anything has been
     * stored. Its keys are the Marker objects that addMarker returns.
     */
    public Map<Marker, Store> getMarkerStoreMap() {
        if(storeMarkers == null) {
            storeMarkers = new HashMap<>();
        }
        return storeMarkers;
    }

    /**
     * Acts only when the panel is VISIBLE; a panel that is INVISIBLE is left as it is.
     */
    private void hideStoreInfo() {
        if(storeInfoView.getVisibility() == View.VISIBLE) {
            storeInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only from GONE, so a panel that is INVISIBLE stays hidden.
     */
    private void showStoreInfoPanel() {
        if(storeInfoView.getVisibility() == View.GONE) {
            storeInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes this fragment to the map four times, once cast to each implemented GoogleMap
     * interface, then calls googleMap.a(true) only when a location permission is held.
     */
    private void setUpMap() {
        googleMap.a((GoogleMap.c_2) this);
        googleMap.a((GoogleMap.d) this);
        googleMap.a((GoogleMap.a_2) this);
        googleMap.a((GoogleMap.b_2) this);

        // Setup stops here only when both fine and coarse location are denied; granting either one
        // is enough to reach the else branch.
        if(ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            googleMap.a(true);
        }
    }

    /**
     * Does nothing once a map has been delivered or when no MapFragment was created, for example
     * when Play Services were unavailable in onCreateView.
     */
    private void loadMap() {
        if (googleMap == null && mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    googleMap = map;
                    if (googleMap != null) {
                        setUpMap();
                        // Draws the stores that arrived before the map; a null or empty list is
                        // not drawn.
                        if(stores != null) {
                            if(stores.size() > 0) {
                                showStoreList(stores);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Location support is judged only by the Play Services check.
     */
    private boolean isLocationAvailable() {
        return PlayServicesChecker.checkPlayServices(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If Play Services are unavailable, no view is returned. No map or panel is
        // built and no visit is started, so storeInfoView and mapFragment stay null.
        View rootView = null;
        // The callback is set before loadStores further down, so the stores it delivers reach
        // showStoreList here.
        storePresenter = getService(StoreVisitPresenter.class);
        storePresenter.setCallback((StoreListView) this);
        StoreService storesService = getService(StoreService.class);
        ((StoreMapPresenter) getService(VisitPresenter.class)).setStoreView(this);

        if (isLocationAvailable()) {
            rootView = inflater.inflate(R.layout.store_map_fragment, container, false);
            FrameLayout frameLayout = (FrameLayout)rootView.findViewById(R.id.flStoreInfoContainer);
            // Any views the layout placed in the container are removed, so the info panel is its
            // only child.
            frameLayout.removeAllViews();
            storeInfoView = new StoreInfoView(getActivity());
            frameLayout.addView(storeInfoView,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
            storeInfoView.setStoreInfoEventListener(this);
            // The panel starts hidden and appears only through showSelectedStore.
            hideStoreInfo();

            // A MapFragment already held by the child manager under its simple class name is
            // reused; otherwise a new one is added to the map container.
            mapFragment = (MapFragment) getChildFragmentManager()
                    .findFragmentByTag(MapFragment.class.getSimpleName());
            if (mapFragment == null) {
                mapFragment = MapFragment.newInstance();
                FragmentManager childFragmentManager = this.getChildFragmentManager();
                FragmentUtil.addFragment(childFragmentManager, mapFragment, R.id.flMapContainer, false, 0, null);
            }
            loadMap();

            storePresenter.loadStores();
        }
        this.stores = new ArrayList<>();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the map again in case it has not been delivered yet. With a location permission
        // and a map present, googleMap.a(true) is then called.
        loadMap();
        if(ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
        } else {
            if(googleMap != null) {
                googleMap.a(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume: with a location permission and a map present, googleMap.a(false) is
        // called on pause.
        if(ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
        } else {
            if(googleMap != null) {
                googleMap.a(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View a(Marker marker) {
        return null;
    }

    @Override
    public View b(Marker marker) {
        return null;
    }

    @Override
    public void c(Marker marker) {
        marker.a();
    }

    @Override
    public void e(Marker marker) {

    }

    @Override
    public void f(Marker marker) {

    }

    @Override
    public void g(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The store is looked up by the marker object. A marker that is not in the map gives null,
        // and that null is passed to selectStore as it is.
        Store store = getMarkerStoreMap().get(marker);
        this.storePresenter.selectStore(store);
        return false;
    }

    @Override
    public void showStoreList(List<Store> storeList) {
        // The marker map is emptied even while no map exists, so an old marker no longer resolves
        // to a store.
        this.getMarkerStoreMap().clear();

        if(storeList != null) {
            // The copy is replaced only when the incoming list differs by equals. When onMapReady
            // passes stores itself, this check keeps the code from clearing the very list that is
            // about to be copied back.
            if(!storeList.equals(this.stores)) {
                this.stores.clear();
                this.stores.addAll(storeList);
            }
        }
        // Without a map the list is only kept; onMapReady draws it later.
        if(googleMap == null) {
            this.loadMap();
        } else {
            googleMap.a();

            for(Store store : storeList) {
                // The pin icon is chosen from the store's indicator input status.
                final BitmapDescriptor pinDescriptor = IndicatorStatusMapper.getPinDescriptor(store.getIndicatorInputStatus());
                Marker marker = googleMap.addMarker(
                        new MarkerOptions()
                                .position(new LatLng(
                                        store.getLatitude(),
                                        store.getLongitude()))
                                .a(store.getName())
                                .icon(pinDescriptor));

                // Each new marker is keyed to its store so onMarkerClick can find it.
                this.getMarkerStoreMap().put(marker, store);
            }

            // The camera centres on the first store in the list at zoom 13. For example, if the
            // first store is at 10.0, 20.0, the view moves there wherever the other stores are.
            if(storeList != null && !storeList.isEmpty()) {
                final Store store = storeList.get(0);
                CameraUpdate cameraUpdate =
                        CameraUpdateFactory.newLatLngZoom(
                                new LatLng(store.getLatitude(), store.getLongitude()),
                                13.0F);
                googleMap.a(cameraUpdate);
            }
            // Every drawing hides the panel; selecting a pin shows it again.
            this.hideStoreInfo();
        }
    }

    @Override
    public void showSelectedStore(Store store) {
        // The panel is made visible before the store is bound to it.
        this.showStoreInfoPanel();
        this.storeInfoView.bindStore(store);
    }

    @Override
    protected StoreVisitPresenter getPresenter() {
        return storePresenter;
    }

    @Override
    public void onNoVisitClick(Store store) {
        storePresenter.requestNotVisiting(store);
    }

    @Override
    public void onCheckInClick(Store store) {
        storePresenter.requestCheckIn(store.getId().intValue());
    }

    @Override
    public void onCheckOutClick(Store store) {
        storePresenter.requestCheckOut(store.getId());
    }

    @Override
    public void onConventionalCheckOutClick(Store store) {
        storePresenter.openVisit(store.getId().intValue());
    }

    @Override
    public void showCheckOutDone() {
        // After a check-out, LSP_ID_STORE in the location-services preferences is set to -1 before
        // the stores are loaded again. A failed write is only logged, and the loading still runs.
        final SharedPreferences.Editor sensorServicePreferences = getActivity().getSharedPreferences("LOCATION_SERVICES_PREFERENCES", Context.MODE_PRIVATE).edit();
        final Intent locationServicesIntent = new Intent();
        try {
            sensorServicePreferences.putInt("LSP_ID_STORE", -1);
            sensorServicePreferences.apply();
        } catch (Exception e) {
            Logger.logError("com.fenreren.btlm.app.fragment.StoreMapFragment", "updateVisualStoreStatus", e);
        }
        locationServicesIntent.putExtra("clear", false);
        storePresenter.loadStores();

        // If the panel still holds a store, it is reloaded.
        Store store = storeInfoView.getStore();
        if (store != null) {
            storePresenter.reloadStore(store.getId().intValue());
        }
    }

    @Override
    public void showReloadedStore(Store store) {
        // A reloaded store is bound only if it is the one the panel shows, with ids compared in a
        // null-safe way. For example, panel id 7 and reloaded id 7 rebind, id 8 is ignored, and
        // two null ids count as a match.
        final Store displayedStore = this.storeInfoView.getStore();
        if(displayedStore != null && (displayedStore.getId() == null
                ? store.getId() == null
                : displayedStore.getId().equals(store.getId()))) {
            this.storeInfoView.bindStore(store);
        }
    }

    @Override
    public void onStoreReloadStarted(int count) {
        // The count is not read; a reload that starts disables the panel buttons.
        this.storeInfoView.setButtonsEnabled(false);
    }

    @Override
    public void onStoreReloadFinished(int detailId) {
        // A reload that finishes re-enables the panel buttons.
        this.storeInfoView.setButtonsEnabled(true);
    }
}
