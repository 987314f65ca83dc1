/*
 * Groups helpers for assets, external storage, camera intents, view traversal, input filters,
 * display metrics, the keyboard, network state and the package version. The external storage
 * lookups form a chain: getExistingExternalFile calls getExistingExternalDir, which first checks
 * the mount state, and findExternalFile turns the ApiException from that chain into a null result.
 * The exception type marks the failure: ConflictException for an unmounted volume, AuthException
 * for a directory that could not be made, and ApiException for a missing directory or file.
 */
package com.fenreren.btlm.android.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenreren.btlm.common.IoUtils;
import com.fenreren.btlm.exception.ApiException;
import com.fenreren.btlm.exception.AuthException;
import com.fenreren.btlm.exception.ConflictException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class AndroidUtil {
	
	public static InputStream openAsset(Context ctx, String assetName) throws IOException {
		return ctx.getAssets().open(assetName);
	}
	
	/**
	 * Reads the whole asset as text through IoUtils.readStream. An unknown asset name surfaces as
	 * an IOException from the asset manager.
	 */
	public static String readAssetText(Context ctx, String assetName) throws IOException {
		return IoUtils.readStream(openAsset(ctx, assetName));
	}
	
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	public static void checkExternalStorageReady() throws ConflictException {
		if (!isExternalStorageMounted()) {
			String error = "External storage is not ready, current state is: " + 
					Environment.getExternalStorageState();
			throw new ConflictException(error);
		}
	}
	
	/**
	 * Creates missing parent directories as well. An existing path is returned as is, without
	 * checking that it is a directory.
	 */
	public static File getOrCreateExternalDir(String dirName) throws AuthException, ConflictException {
		checkExternalStorageReady();
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				throw new AuthException("Failed to create directory: " + dir);
			}
		}
		return dir;
	}

	public static File getExistingExternalDir(String dirName) throws ApiException {
		checkExternalStorageReady();
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		if (!dir.exists()) {
			throw new ApiException("Directory does not exist: " + dirName);
		}
		return dir;
	}
	
	public static File getExistingExternalFile(String dirName, String fileName) throws ApiException {
		File dir = getExistingExternalDir(dirName);
		File file = new File(dir, fileName);
		if (!file.exists()) {
			throw new ApiException("File does not exist, dirName: " + dirName +
					", fileName: " + fileName);
		}
		return file;		
	}

	/**
	 * Returns null instead of throwing when the directory or file is missing, so callers must
	 * check for null.
	 */
	public static File findExternalFile(String dirName, String fileName) {
		File result = null;
		try {
			result = getExistingExternalFile(dirName, fileName);
		} catch (ApiException e) {
			// nothing to do
		}
		return result;		
	}
	
	public static Intent createImageCaptureIntent(Uri uri) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// On SDK 21 and below, the URI is also set as ClipData together with read and write grant
		// flags. Grant flags cover the intent's data and ClipData URIs, not the EXTRA_OUTPUT extra
		// by itself. Above 21, only EXTRA_OUTPUT is set.
		if (Build.VERSION.SDK_INT <= 21) {
			intent.setClipData(ClipData.newRawUri("", uri));
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}	
		return intent;		
	}
	
	public static int dpToPx(Context ctx, float dp) {
		final float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. At density
		// 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which becomes 21 px.
		return (int) (dp * scale + 0.5f);
	}

	public interface ViewCallback {
		void onView(View view);
	}
	
	/**
	 * Walks the tree depth first, in child order. A child that matches clazz or any of its
	 * subclasses is passed to the callback and is not searched further. A non-matching ViewGroup
	 * is searched recursively. The parent itself is never tested.
	 */
	public static void forEachChildOfType(ViewGroup parent,
			Class<? extends View> clazz, ViewCallback callback) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			if (clazz.isAssignableFrom(v.getClass())) {
				callback.onView(v);
			} else if (v instanceof ViewGroup) {
				forEachChildOfType((ViewGroup) v, clazz, callback);
			}
		}
	}
	
	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// A network that is still connecting also counts as available. With no active network the
		// result is false.
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}
	
	/**
	 * A null EditText is ignored. The length filter is appended, so filters that are already
	 * installed stay in force.
	 */
	public static void setMaxLength(EditText edittext, int length) {
		if (edittext == null) {
			return;
		}
		addInputFilter(edittext, new InputFilter.LengthFilter(length));
	}

	public static void addInputFilter(EditText edittext, InputFilter filter) {
		InputFilter[] oldFilters = edittext.getFilters();
		InputFilter[] newFilters;
		// Copies the existing filters and puts the new one last. The array is rebuilt because
		// setFilters replaces the whole set.
		if (oldFilters == null || oldFilters.length == 0) {
			newFilters = new InputFilter[1];
		} else {
			newFilters = new InputFilter[oldFilters.length + 1];
			System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);	
		}
		newFilters[newFilters.length - 1] = filter;
		edittext.setFilters(newFilters);
	}	
	
	public static DisplayMetrics getDisplayMetrics(Context ctx) {
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}
	
	public static void hideKeyboard(Context ctx, View view) {
		((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static int getVersionCode(Context ctx) {
		try {
			PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// NameNotFoundException is rethrown as an unchecked RuntimeException that carries its
			// message.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
}
