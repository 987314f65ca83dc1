package com.fenreren.btlm.service.impl;

import android.location.Address;

import com.google.inject.Inject;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.RequestExecutor;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.model.dto.CustomLocation;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleApisGeocodeAddressService extends LocationStoreResolver {

	private static final String GEOCODE_REFERENCE = "http://maps.googleapis.com/maps/api/geocode/json?latlng={latitude},{longitude}&sensor={sensor}&language={language}";
	@Inject
	private RequestExecutor geocoder;

	public GoogleApisGeocodeAddressService() {
		Logger.logInfo(GoogleApisGeocodeAddressService.class.getName(), "GoogleApisGeocodeAddressService AddressService implementation created ...");
	}

	@Override
	public String formatCustomLocation(CustomLocation location) throws ServiceException {
		String address = "";
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("latitude", location.getLatitude());
			params.put("longitude", location.getLongitude());
			params.put("sensor", true);
			params.put("language", Locale.getDefault().getLanguage());

			String value = geocoder.getString(GEOCODE_REFERENCE, params);
			Logger.logInfo(GoogleApisGeocodeAddressService.class.getName(), "getAddress - Retrieved from google geocode remote service, response:", (value != null ? value.toString() : "null"));
			if (!org.apache.commons.lang3.StringUtils.isBlank(value)) {
				List<Address> addresses = parseAddresses(value);
				if (!addresses.isEmpty()) {
					address = addresses.get(0).getAddressLine(0);
				}
			} else {
				throw new ServiceException("Empty response");
			}
		} catch (WrappedException e) {
			Logger.logError(GoogleApisGeocodeAddressService.class.getName(), "getAddress", e);
			throw new ServiceException(e);
		} catch (JSONException e) {
			Logger.logError(GoogleApisGeocodeAddressService.class.getName(), "getAddress", e);
			throw new ServiceException(e);
		}
		return address;
	}

	private List<Address> parseAddresses(String value) throws JSONException {
		List<Address> addresses = new ArrayList<Address>();
		JSONObject jsonObject = new JSONObject(value);
		String status = jsonObject.optString("status");

		if (status != null && "OK".equalsIgnoreCase(status)) {
			JSONArray jsonResults = jsonObject.optJSONArray("results");

			if (jsonResults != null) {
				for (int i = 0; i < jsonResults.length(); i++) {
					JSONObject jsonResult = jsonResults.optJSONObject(i);
					if (jsonResult != null) {
						String formattedAddress = jsonResult.optString("formatted_address");
						if (formattedAddress != null) {
							Address address = new Address(Locale.getDefault());
							address.setAddressLine(0, formattedAddress);
							addresses.add(address);
						}
					}
				}
			}
		}
		return addresses;
	}

}
