/*
 * Chooses the DateProvider for the current date: the one bound as dummyTimeService in dummy mode,
 * and the one bound as realTimeService otherwise.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.fenreren.btlm.service.ConfigProvider;
import com.fenreren.btlm.service.DateProvider;
import com.fenreren.btlm.service.DateProviderHolder;

public class TimeServiceSelectorImpl implements DateProviderHolder {

	@Inject
	@Named("dummyTimeService")
	private DateProvider dummyTimeService;

	@Inject
	@Named("realTimeService")
	private DateProvider realTimeService;

	@Inject
	private ConfigProvider configService;

	@Override
	public DateProvider getDateProvider() {
		// The mode is checked again on every call, not fixed at injection.
		return configService.getConfig().isDummyMode() ? dummyTimeService : realTimeService;
	}

}
