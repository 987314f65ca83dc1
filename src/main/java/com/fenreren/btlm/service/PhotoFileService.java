/*
 * Resolves a photo code to a content Uri using an Android Context, uploads a photo by code, and
 * reports a photo path.
 */
package com.fenreren.btlm.service;

import android.content.Context;
import android.net.Uri;

import com.fenreren.btlm.model.dto.PhotoUploadResponse;
import com.fenreren.btlm.service.model.ServiceException;

public interface PhotoFileService {
	public Uri getPhotoUri(String photoCode, Context context) throws ServiceException;
	
	public PhotoUploadResponse uploadPhoto(String photoCode) throws ServiceException;
	
	public String getPhotoPath();
}
