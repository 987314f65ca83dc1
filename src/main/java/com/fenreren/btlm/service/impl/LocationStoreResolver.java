/*
 * Memoizes formatCustomLocation results per coordinate pair in a Guava LoadingCache of at most 30
 * entries. formatLocation reduces the Location to a CustomLocation holding only latitude and
 * longitude, then looks it up. On a miss the subclass's formatCustomLocation runs and its result
 * is cached. A ServiceException from it reaches the caller wrapped once by Guava in
 * ExecutionException and again in ServiceException.
 */
package com.fenreren.btlm.service.impl;

import android.location.Location;

import com.fenreren.btlm.model.dto.CustomLocation;
import com.fenreren.btlm.service.LocationFormatter;
import com.fenreren.btlm.service.model.ServiceException;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.ExecutionException;

public abstract class LocationStoreResolver implements LocationFormatter {
	private LoadingCache<CustomLocation, String> cache;

	private void buildCache() {
		cache = CacheBuilder.newBuilder()
				.maximumSize(30L) // Guardamos max 30 elem
				.build(new CacheLoader<CustomLocation, String>() {
					@Override
					public String load(CustomLocation location) throws ServiceException {
						return formatCustomLocation(location);
					}
				});
	}

	/**
	 * The cache is created on first use, not at construction.
	 */
	private LoadingCache<CustomLocation, String> getCache() {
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
			throw new ServiceException(e);
		}
	}
}
