package com.fenreren.btlm.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.mvp.CheckInPresenter;
import com.fenreren.btlm.app.location.StoreView;
import com.fenreren.btlm.app.session.MapUtils;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.exception.ConflictException;
import com.fenreren.btlm.android.util.AlertDialogs;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.android.util.LocationJsonUtil;
import com.fenreren.btlm.android.util.PreferencesUtil;
import com.fenreren.btlm.dao.StoreDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.impl.BatteryLevelReader;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.validation.FieldValidationError;

/**
 * Check in fragment to manage the find store location on map and show the check in view.
 * 
 * 
 */
public class CheckInFragment extends LocationFragment implements View.OnClickListener, StoreView {

  /**
   * Store image view.
   */
  private ImageView storeImage;

  /**
   * Store name view.
   */
  private TextView storeNameView;

  /**
   * Store address view.
   */
  private TextView storeAddressView;

  /**
   * User address view.
   */
  private TextView userAddressView;

  /**
   * Cancel button view.
   */
  private Button cancelButton;

  /**
   * Accept button view.
   */
  private Button acceptButton;

  /**
   * Google map manager.
   */
  private GoogleMap googleMap;

  /**
   * Map fragment.
   */
  private MapFragment mapFragment;

  /**
   * Check in presenter.
   */
  private CheckInPresenter checkInPresenter;

  /**
   * Store DAO.
   */
  private StoreDao storeService;

  /**
   * Move map to location.
   * 
   * @param location
   *          to move
   */
  private void moveMapTo(final Location location) {
    MapUtils.moveCamera(googleMap, location, 13);
  }

  /**
   * Set up map.
   */
  @SuppressWarnings("ResourceType")
  private void setUpMap() {
    // Either fine or coarse location is enough. Without both, the map is left as it is and is
    // moved later by onLocationUpdated.
    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      googleMap.a(true);// myLocation layer
      final Location myLocation = getLastLocation();
      Logger.logInfo("com.fenreren.btlm.app.fragment.CheckInFragment", "setUpMap - myLocation: " + myLocation);
      // getLastLocation may return null before any fix.
      if (myLocation != null) {
        moveMapTo(myLocation);
      }
    }
  }

  /**
   * Moves the map to the updated location, saves it in JSON format and looks up its address.
   * 
   * @param location
   *          location updated.
   */
  @Override
  public void onLocationUpdated(final Location location) {
    super.onLocationUpdated(location);
    moveMapTo(location);
    // The location is stored as JSON in preferences because onActivityResult reads it after the
    // camera returns, when this instance may have been recreated.
    PreferencesUtil.putStringPref(getActivity(), "LAST_KNOWN_LOCATION", LocationJsonUtil.toJson(location));
    checkInPresenter.lookupAddress(location);
    showProgress();
  }

  /**
   * Request location on map view.
   */
  private void requestMapLocation() {
    // Once googleMap is set, later calls from onResume do nothing.
    if (googleMap == null) {
      mapFragment.getMapAsync(new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap gMap) {
          googleMap = gMap;
          if (googleMap != null) {
            setUpMap();
          }
        }
      });
    }
  }

  /**
   * Create view and load map from location.
   * 
   * @param inflater
   *          layout inflater to create fragment.
   * @param container
   *          view group to add views.
   * @param savedInstanceState
   *          bundle to save state.
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // The callback is set before loadStoreById so that the result reaches this view.
    checkInPresenter = getService(CheckInPresenter.class);
    checkInPresenter.setCallback(this);

    final View view = inflater.inflate(R.layout.check_in_fragment, container, false);

    storeImage = (ImageView) view.findViewById(R.id.ivStoreImage);
    storeNameView = (TextView) view.findViewById(R.id.tvStoreName);
    storeAddressView = (TextView) view.findViewById(R.id.tvStoreAddress);
    userAddressView = (TextView) view.findViewById(R.id.tvUserLocationAddress);

    cancelButton = (Button) view.findViewById(R.id.btnCancel);
    acceptButton = (Button) view.findViewById(R.id.btnAccept);

    cancelButton.setOnClickListener(this);
    acceptButton.setOnClickListener(this);

    storeNameView.setText("");
    storeAddressView.setText("");
    userAddressView.setText("");

    // Looking up by tag reuses the map fragment after recreation instead of adding a second one to
    // the container.
    mapFragment = (MapFragment) getChildFragmentManager().findFragmentByTag("CHECK_IN_MAP_FRAGMENT_TAG");
    if (mapFragment == null) {
      mapFragment = MapFragment.newInstance();
      FragmentUtil.addFragment(getChildFragmentManager(), mapFragment, R.id.flCheckInMapContainer, false, FragmentTransaction.TRANSIT_NONE, "CHECK_IN_MAP_FRAGMENT_TAG");
    }

    requestMapLocation();

    // The arguments must carry "storeId". storeService is only used later, in onActivityResult.
    final int storeId = getArguments().getInt("storeId");
    checkInPresenter.loadStoreById(storeId);
    storeService = getService(StoreDao.class);
    return view;
  }

  /**
   * Resume parent fragment.
   */
  @Override
  public void onResume() {
    super.onResume();
    requestMapLocation();
  }

  /**
   * Build information to create new check in.
   * 
   * @param storeId
   *          if of the store.
   * @param location
   *          to save.
   * @param promoterPhotoPath
   *          check in photo.
   * @return check in information.
   */
  private CheckIn buildCheckIn(final int storeId, final Location location, final String promoterPhotoPath) {
    final CheckIn checkIn = new CheckIn();
    final BatteryLevelReader bateryReader = new BatteryLevelReader(getActivity());
    // Without a location, the check in has no promoter latitude or longitude.
    if (location != null) {
      checkIn.setPromoterLatitude(location.getLatitude());
      checkIn.setPromoterLongitude(location.getLongitude());
    }

    checkIn.setStoreId(new Store(storeId));
    checkIn.setPhoto(promoterPhotoPath);
    checkIn.setBatteryLevel(bateryReader.getBatteryLevel());

    return checkIn;
  }

  /**
   * When activity result.
   * 
   * @param requestCode
   *          code of request.
   * @param resultCode
   *          code of result.
   * @param data
   *          data from result.
   */
  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.logInfo("com.fenreren.btlm.app.fragment.CheckInFragment", "onActivityResult - requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);
    // 1001 is the request code used by startCheckInPhoto to start the camera. The location and
    // photo path are removed right after reading, so a later result cannot reuse them.
    if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
      final String locationString = PreferencesUtil.getStringPref(getActivity(), "LAST_KNOWN_LOCATION");
      PreferencesUtil.removePref(getActivity(), "LAST_KNOWN_LOCATION");
      final Location location = LocationJsonUtil.fromJson(locationString);

      final String promoterPhotoPath = PreferencesUtil.getStringPref(getActivity(), "PHOTO_FILE_NAME_PREF");
      PreferencesUtil.removePref(getActivity(), "PHOTO_FILE_NAME_PREF");

      final CheckIn newCheckIn = buildCheckIn(getArguments().getInt("storeId"), location, promoterPhotoPath);
      checkInPresenter.submitCheckIn(newCheckIn);
      int storeId = getArguments().getInt("storeId");
      Store store = null;
      try {
          // A DaoException is only printed, and store stays null.
          store = storeService.findById (storeId);
      } catch (DaoException e) {
          e.printStackTrace ();
      }
      if (store != null) {
        checkInPresenter.getCallback ().showStore (store);
      }
    } else {
      Logger.logInfo("com.fenreren.btlm.app.fragment.CheckInFragment", "onActivityResult - requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);
    }
  }

  /**
   * When the permissions result.
   * 
   * @param requestCode
   *          to identify the call.
   * @param permissions
   *          permissions requested.
   * @param grantResults
   *          permissions result.
   */
  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 1002 is used only for the single CAMERA request, so index 0 is its result. On denial
    // startCheckInPhoto checks again and either asks again or shows the dialog.
    if (requestCode == 1002) {
      if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
        startCheckInPhoto();
      }
    }
  }

  /**
   * Handle on click event.
   * 
   * @param v
   *          view clicked.
   */
  @Override
  public void onClick(final View v) {
    if (v == acceptButton) {
      checkInPresenter.startCheckIn();
    } else if (v == cancelButton) {
      checkInPresenter.cancelCheckIn();
    }
  }

  /**
   * Show store.
   * 
   * @param store
   *          information of the store.
   */
  @Override
  public void showStore(final Store store) {

    storeNameView.setText(store.getName());
    storeAddressView.setText(store.getAddress());

    // Only an icon containing "http" is loaded, and only while attached to an activity.
    if (store.getIcon() != null && !store.getIcon().isEmpty() && store.getIcon().contains("http") && getActivity() != null) {
      Picasso.with(getActivity()).load(store.getIcon()).into(storeImage);
    }
  }

  /**
   * Saves the store in the location preferences and opens the trademark list of the store.
   */
  @Override
  public void openTrademarkList() {
    // Any exception during the save or the navigation is logged instead of propagated.
    try {
        final int storeId = getArguments().getInt("storeId");

        if (getActivity() != null) {
            final SharedPreferences preferences = getActivity().getSharedPreferences("LOCATION_SERVICES_PREFERENCES", Context.MODE_PRIVATE);
            final SharedPreferences.Editor edit = preferences.edit();
            // The store id is kept in "LOCATION_SERVICES_PREFERENCES" under "LSP_ID_STORE". apply
            // writes it asynchronously.
            edit.putInt("LSP_ID_STORE", storeId);
            edit.apply();
            getApp().sendCheckIn(getApp().getService(StoreService.class).getStore(storeId));

            TrademarkListFragment fragment = (TrademarkListFragment) FragmentUtil.findOrCreateFragment(TrademarkListFragment.class, getActivity().getFragmentManager());
            Bundle args = FragmentUtil.getOrCreateArguments(fragment);
            args.putInt("storeId", storeId);

            // The top back stack entry is popped before the trademark list replaces the content
            // frame.
            getActivity().getFragmentManager().popBackStack();

            FragmentUtil.replaceFragment(getActivity().getFragmentManager(), fragment, R.id.fl_content_frame, true, 0);
        }
    } catch (Exception e) {
      Logger.logError("com.fenreren.btlm.app.fragment.CheckInFragment", "goToTrademarkListView", e);
    }
  }

  /**
   * Returns to the previous screen.
   */
  @Override
  public void closeCheckIn() {
    // Does nothing while detached.
    if (getActivity() != null) {
        getActivity().getFragmentManager().popBackStack();
    }
  }

  /**
   * Show store error.
   * 
   * @param exception
   *          thrown while handling store.
   */
  @Override
  public void showStoreError(final ServiceException exception) {
    showError(exception);
  }

  /**
   * Show the address of the user location.
   * 
   * @param address
   *          address to present to user.
   */
  @Override
  public void showUserAddress(final String address) {
    userAddressView.setText(address);
  }

  /**
   * Logs the error while getting the address and shows that the address is not available.
   * 
   * @param exception
   *          thrown while getting the address.
   */
  @Override
  public void showAddressError(final ServiceException exception) {
    Logger.logError("com.fenreren.btlm.app.fragment.CheckInFragment", "handleGetAddressException", exception);
    userAddressView.setText(R.string.msg_not_available_address);
  }

  /**
   * Requests the camera permission when it is missing, otherwise starts the camera to take the check in photo.
   */
  @Override
  public void startCheckInPhoto() {
    try {
      if (getActivity() != null) {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
          // Below API 23 a missing camera permission ends here without a request or a dialog.
          if (Build.VERSION.SDK_INT >= 23) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
              ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.CAMERA }, 1002);
            } else {
              AlertDialogs.showMessageDialog(getActivity(), R.string.msg_camera_never_ask, R.string.accept);
            }
          }
        } else {
          // The photo path is stored before the camera starts, so that onActivityResult (code
          // 1001) can attach it to the check in.
          final String photoFileNamePath = checkInPresenter.generateFileName();
          final Intent intent = AndroidUtil.createImageCaptureIntent(checkInPresenter.buildImageUri(photoFileNamePath, getActivity()));
          PreferencesUtil.putStringPref(getActivity(), "PHOTO_FILE_NAME_PREF", photoFileNamePath);
          startActivityForResult(intent, 1001);
        }
      }
    } catch (final ServiceException e) {
      // A ConflictException cause is reported as external storage not being available for the
      // photo. Other errors use the generic error display.
      if (e.getCause() instanceof ConflictException) {
        AlertDialogs.showMessageDialog(getActivity(), R.string.msg_external_storage_not_available_for_photo, R.string.accept);
      } else {
        showError(e);
      }
    }
  }

  /**
   * Show check in error.
   * 
   * @param exception
   *          exception thrown.
   */
  @Override
  public void showCheckInError(final ServiceException exception) {
    showError(exception);
  }

  /**
   * Show validation error.
   * 
   * @param error
   *          field validation error.
   */
  @Override
  public void showResult(final FieldValidationError error) {
    AlertDialogs.showMessageDialog(getActivity(), error.getErrorMessageId(), R.string.accept);
  }

  /**
   * Asks the user whether to start answering the check in
   * questions
   */
  @Override
  public void askCheckInQuestions() {
    // The dialog is only built while attached.
    if (getActivity() != null) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(getString(R.string.message_questions_check_in)).setTitle(getString(R.string.title_questions_check_in));
      // The listener given here runs openTrademarkList when clicked.
      builder.setPositiveButton(R.string.accept, new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            openTrademarkList();
        }
      });
      builder.setCancelable(false);
      builder.create().show();
    }
  }
}
