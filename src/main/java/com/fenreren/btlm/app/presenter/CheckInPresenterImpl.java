/*
 * Drives the check-in screen: store loading, address lookup and saving run as dedicated async
 * tasks that are handed the StoreView, while cancel and the photo start just call the view. The
 * photo file name and its Uri come from PhotoFileService, and the caller passes that name back to
 * buildImageUri. submitCheckIn validates the check-in before any task starts.
 */
package com.fenreren.btlm.app.presenter;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.google.inject.Inject;
import com.fenreren.btlm.app.asynctask.LocationLookupTask;
import com.fenreren.btlm.app.asynctask.PersistCheckInTask;
import com.fenreren.btlm.app.asynctask.StoreLoadTask;
import com.fenreren.btlm.app.location.StoreView;
import com.fenreren.btlm.app.mvp.CheckInPresenter;
import com.fenreren.btlm.app.controller.validator.ValidationErrorManager;
import com.fenreren.btlm.app.controller.validator.Validator;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.service.CheckInLocationService;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.service.LocationFormatter;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.model.ServiceException;

public class CheckInPresenterImpl extends BasePresenter<StoreView>
		implements CheckInPresenter {

	@Inject
	private PhotoFileService photoFileService;
	@Inject
    private StoreService storeService;
	@Inject
    private CheckInService checkInService;

	/**
	 * Handed to LocationLookupTask for the address lookup.
	 */
	@Inject
	private LocationFormatter storeLocationService;

	/**
	 * Handed to PersistCheckInTask together with checkInService.
	 */
	@Inject
	private CheckInLocationService checkInLocationService;

	@Inject
	private Validator<CheckIn> validator;

	@Override
	public void loadStoreById(int storeBeanId) {
		// The store id goes to the task's execute; the presenter adds no result handler, and the
		// task is given the view instead.
		new StoreLoadTask(storeService, getCallback()).execute(storeBeanId);
	}

	@Override
	public void cancelCheckIn() {
		getCallback().closeCheckIn();
	}

	@Override
	public void lookupAddress(Location currentLocation) {
		new LocationLookupTask(storeLocationService, getCallback()).execute(
				currentLocation);
	}

	/**
	 * Only notifies the view through startCheckInPhoto; no state is cleared here.
	 */
	@Override
	public void startCheckIn() {
		getCallback().startCheckInPhoto();
	}

	@Override
	public String generateFileName() {
		// Returns the photo path from PhotoFileService; pass that same value to buildImageUri to
		// get its Uri.
		return photoFileService.getPhotoPath();
	}

	@Override
	public Uri buildImageUri(String fileName, Context context)
			throws ServiceException {
		return photoFileService.getPhotoUri(fileName, context);
	}

	@Override
	public void submitCheckIn(final CheckIn checkIn) {
		ValidationErrorManager errors = createValidationResult();
		validator.validate(checkIn, errors);
		// On errors renderErrors hands them to the view and no task starts; otherwise
		// PersistCheckInTask stores the check-in.
		if (errors.hasErrors()) {
			errors.renderErrors(getCallback());
		} else {
			new PersistCheckInTask(checkInService, checkInLocationService, getCallback())
					.execute(checkIn);
		}
	}
}
