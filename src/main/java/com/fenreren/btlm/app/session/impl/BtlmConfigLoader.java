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

	private BtlmConfig config;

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
		this.config = new BtlmConfig();
		this.config.setEnvironment(environment);
		this.config.setPhotoDir("/com.fenreren.btlm.app/photo");
		this.config.setPendingInputFilesDir("/com.fenreren.btlm.app/pending-input");
		this.config.setCompressedPhotoDir("/com.fenreren.btlm.app/photo-compress");
		this.config.setInternalVersion(getContext().getResources().getString(R.string.internal_version));
		
		this.config.setLoginServiceUrl(config[0]);
		this.config.setCheckOutServiceUrl(config[1]);
		this.config.setActivationSendingUrl(this.config.getCheckOutServiceUrl());
		this.config.setCheckInSendingUrl(this.config.getCheckOutServiceUrl());
		this.config.setPhotoUploadServiceUrl(config[2]);
		this.config.setMapsApiKey(config[4]);
		this.config.setPnRegistrationServiceUrl(config[3]);
		this.config.setPnSenderId(config[5]);
		this.config.setPnsApplicationId(org.apache.a.b.b.a_2.a(config[6]));
		this.config.setDummyMode(org.apache.a.b.b_2.b(config[7]));
		this.config.setGetStoresPlanChanges(config[9]);
		this.config.setAcknowledgeStoreChange(config[10]);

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
