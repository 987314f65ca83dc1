package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.BtlmConfig;

/**
 * <p>
 * Provides the application configuration
 * </p>
 */
public interface ConfigProvider {
	/**
	 * Returns the application configuration and declares no checked exception.
	 */
	BtlmConfig getConfig();
}
