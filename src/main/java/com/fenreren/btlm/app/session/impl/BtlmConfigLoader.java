package com.fenreren.btlm.app.session.impl;

import android.content.Context;

import com.google.inject.Inject;
import com.fenreren.btlm.app.EnvironmentConfig;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.model.dto.BtlmConfig;
import com.fenreren.btlm.model.enu.EnvironmentEnum;
import com.fenreren.btlm.service.ConfigProvider;

public class BtlmConfigLoader implements ConfigProvider {

	private volatile BtlmConfig config;

	@Inject
	private ContextProvider contextHolder;

	/**
	 * @return Android application context
	 */
	private Context getContext() {
		return contextHolder.getContext();
	}

	/**
	 * Carga la configuración
	 */
	private void loadConfig() {
		// The environment array needs at least 11 entries: indices 0 to 7, 9 and 10 are read and 8
		// is not. Activation and check-in reuse entry 1, the check-out URL.
		EnvironmentEnum environment = EnvironmentConfig.getEnvironment(getContext());
		String[] config = EnvironmentConfig.getConfig(environment, getContext());
		BtlmConfig btlmConfig = new BtlmConfig();
		btlmConfig.setEnvironment(environment);
		btlmConfig.setPhotoDir("/com.fenreren.btlm.app/photo");
		btlmConfig.setPendingInputFilesDir("/com.fenreren.btlm.app/pending-input");
		btlmConfig.setCompressedPhotoDir("/com.fenreren.btlm.app/photo-compress");
		btlmConfig.setInternalVersion(getContext().getResources().getString(R.string.internal_version));
		
		btlmConfig.setLoginServiceUrl(config[0]);
		btlmConfig.setCheckOutServiceUrl(config[1]);
		btlmConfig.setActivationSendingUrl(btlmConfig.getCheckOutServiceUrl());
		btlmConfig.setCheckInSendingUrl(btlmConfig.getCheckOutServiceUrl());
		btlmConfig.setPhotoUploadServiceUrl(config[2]);
		btlmConfig.setMapsApiKey(config[4]);
		btlmConfig.setPnRegistrationServiceUrl(config[3]);
		btlmConfig.setPnSenderId(config[5]);
		btlmConfig.setPnsApplicationId(org.apache.commons.lang3.math.NumberUtils.toInt(config[6]));
		btlmConfig.setDummyMode(org.apache.commons.lang3.BooleanUtils.toBoolean(config[7]));
		btlmConfig.setGetStoresPlanChanges(config[9]);
		btlmConfig.setAcknowledgeStoreChange(config[10]);
		this.config = btlmConfig;

		Logger.logInfo("com.fenreren.btlm.app.util.impl.BtlmConfigLoaderImpl",
				"getConfig - config: %s", this.config);
	}

	@Override
	public BtlmConfig getConfig() {
		// Checked again inside the lock so two threads that both saw null do not both load. The
		// lock is the class itself, so it is shared by every instance.
		if (this.config == null)
			synchronized (BtlmConfigLoader.class) {
				if (this.config == null)
					this.loadConfig();
			}
		return this.config;
	}

	
}
