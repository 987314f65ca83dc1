package com.fenreren.btlm.service.impl;

import android.location.Location;

import com.fenreren.btlm.model.dto.CustomLocation;
import com.fenreren.btlm.service.LocationFormatter;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.concurrent.ExecutionException;

import vendor.common.cache.loading.KeyedCache;
import vendor.common.cache.loading.KeyedCacheBuilder;
import vendor.common.cache.loading.ValueLoader;

/**
 * Caches formatted text per location, with at most 30 entries. Keys are CustomLocation values
 * built from latitude and longitude only.
 */
public abstract class LocationStoreResolver implements LocationFormatter {
	private KeyedCache<CustomLocation, String> cache;

	private void buildCache() {
		cache = KeyedCacheBuilder.create()
				.maximumSize(30L) // Guardamos max 30 elem
				.build(new ValueLoader<CustomLocation, String>() {
					@Override
					public String load(CustomLocation location) throws ServiceException {
						return formatCustomLocation(location);
					}
				});
	}

	/**
	 * Built on first use.
	 */
	private KeyedCache<CustomLocation, String> getCache() {
		if (cache == null) {
			buildCache();
		}
		return cache;
	}

	protected CustomLocation toCustomLocation(Location location) {
		return new CustomLocation(location.getLatitude(), location.getLongitude());
	}

	@Override
	public String formatLocation(Location location) throws ServiceException {
		try {
			CustomLocation customLocation = toCustomLocation(location);
			return getCache().get(customLocation);
		} catch (ExecutionException e) {
			// Loader failures reach callers as ServiceException.
			throw new ServiceException(e);
		}
	}
}
