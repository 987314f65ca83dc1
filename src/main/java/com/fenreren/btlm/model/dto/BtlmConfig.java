/*
 * Holds application settings as plain mutable properties: an environment value, several service
 * URL strings, identifier strings, a maps API key, local directory paths, a dummy-mode flag and an
 * internal version string. Every field is reached through a getter and setter pair with no
 * validation, so unset values stay null, or false for dummyMode. The environment value decides,
 * through the private isProduction check, how toString renders part of the settings, so
 * environment should be set before the object is logged.
 */
package com.fenreren.btlm.model.dto;

import com.fenreren.btlm.model.enu.EnvironmentEnum;

public class BtlmConfig {

	/**
	 * Compared against PRODUCTION by isProduction; a null value counts as not production.
	 */
	private EnvironmentEnum environment;
	private String loginServiceUrl;
	private String checkOutServiceUrl;
	private String photoUploadServiceUrl;
	private String pnRegistrationServiceUrl;
	private String activationSendingUrl;
	private String checkInSendingUrl;
	private String pnSenderId;
	private String mapsApiKey;
	/**
	 * Its getter is named getGetStoresPlanChanges because the field name itself starts with get;
	 * the field is not part of toString.
	 */
	private String getStoresPlanChanges;
	private String acknowledgeStoreChange;

	/**
	 * Primitive, so it is false when never set; toString prints it in every environment.
	 */
	private boolean dummyMode;
	/**
	 * Boxed Integer, so it can stay null; toString prints it as is in every environment.
	 */
	private Integer pnsApplicationId;
	private String photoDir;
	private String compressedPhotoDir;
	private String pendingInputFilesDir;
	private String internalVersion;

	public String getLoginServiceUrl() {
		return loginServiceUrl;
	}

	public void setLoginServiceUrl(String loginServiceUrl) {
		this.loginServiceUrl = loginServiceUrl;
	}

	public boolean isDummyMode() {
		return dummyMode;
	}

	public void setDummyMode(boolean dummyMode) {
		this.dummyMode = dummyMode;
	}

	public String getPhotoDir() {
		return photoDir;
	}

	public void setPhotoDir(String photoDir) {
		this.photoDir = photoDir;
	}

	public String getPendingInputFilesDir() {
		return pendingInputFilesDir;
	}

	public void setPendingInputFilesDir(String pendingInputFilesDir) {
		this.pendingInputFilesDir = pendingInputFilesDir;
	}

	public String getCheckOutServiceUrl() {
		return checkOutServiceUrl;
	}

	public void setCheckOutServiceUrl(String checkOutServiceUrl) {
		this.checkOutServiceUrl = checkOutServiceUrl;
	}

	public String getPhotoUploadServiceUrl() {
		return photoUploadServiceUrl;
	}

	public void setPhotoUploadServiceUrl(String photoUploadServiceUrl) {
		this.photoUploadServiceUrl = photoUploadServiceUrl;
	}

	public String getCompressedPhotoDir() {
		return compressedPhotoDir;
	}

	public void setCompressedPhotoDir(String compressedPhotoDir) {
		this.compressedPhotoDir = compressedPhotoDir;
	}

	public String getPnRegistrationServiceUrl() {
		return pnRegistrationServiceUrl;
	}

	public void setPnRegistrationServiceUrl(String pnRegistrationServiceUrl) {
		this.pnRegistrationServiceUrl = pnRegistrationServiceUrl;
	}

	public String getPnSenderId() {
		return pnSenderId;
	}

	public void setPnSenderId(String pnSenderId) {
		this.pnSenderId = pnSenderId;
	}

	public Integer getPnsApplicationId() {
		return pnsApplicationId;
	}

	public void setPnsApplicationId(Integer pnsApplicationId) {
		this.pnsApplicationId = pnsApplicationId;
	}

	public EnvironmentEnum getEnvironment() {
		return environment;
	}

	public void setEnvironment(EnvironmentEnum environment) {
		this.environment = environment;
	}

	/**
	 * Calls equals on the constant rather than on the field, so a null environment returns false
	 * instead of throwing.
	 */
	private boolean isProduction() {
		return EnvironmentEnum.PRODUCTION.equals(environment);
	}

	public String getMapsApiKey() {
		return mapsApiKey;
	}

	public void setMapsApiKey(String mapsApiKey) {
		this.mapsApiKey = mapsApiKey;
	}

	public String getInternalVersion() {
		return internalVersion;
	}

	public void setInternalVersion(String internalVersion) {
		this.internalVersion = internalVersion;
	}

	public String getActivationSendingUrl() {
		return activationSendingUrl;
	}

	public void setActivationSendingUrl(String activationSendingUrl) {
		this.activationSendingUrl = activationSendingUrl;
	}

	public String getCheckInSendingUrl() {
		return checkInSendingUrl;
	}

	public void setCheckInSendingUrl(String checkInSendingUrl) {
		this.checkInSendingUrl = checkInSendingUrl;
	}

	public String getGetStoresPlanChanges() {
		return getStoresPlanChanges;
	}

	public void setGetStoresPlanChanges(String getStoresPlanChanges) {
		this.getStoresPlanChanges = getStoresPlanChanges;
	}

	public String getAcknowledgeStoreChange() {
		return acknowledgeStoreChange;
	}

	public void setAcknowledgeStoreChange(String acknowledgeStoreChange) {
		this.acknowledgeStoreChange = acknowledgeStoreChange;
	}

	@Override
	public String toString() {
		// In production, loginServiceUrl, checkOutServiceUrl, photoUploadServiceUrl,
		// pnRegistrationServiceUrl, activationSendingUrl, pnSenderId and mapsApiKey are each
		// printed as ?, while the remaining fields, checkInSendingUrl among them, appear in full.
		// Example: with environment PRODUCTION and a login URL set, the output reads
		// loginServiceUrl=?; with any other or a null environment the real URL is printed.
		return "BtlmConfig [environment=" + environment + ", loginServiceUrl="
				+ (isProduction() ? "?" : loginServiceUrl) + ", checkOutServiceUrl="
				+ (isProduction() ? "?" : checkOutServiceUrl) + ", photoUploadServiceUrl="
				+ (isProduction() ? "?" : photoUploadServiceUrl) + ", pnRegistrationServiceUrl="
				+ (isProduction() ? "?" : pnRegistrationServiceUrl) + ", activationSendingUrl="
				+ (isProduction() ? "?" : activationSendingUrl) + 
				", pnSenderId=" + (isProduction() ? "?" : pnSenderId)
				+ ", mapsApiKey=" + (isProduction() ? "?" : mapsApiKey) + 
				", pnsApplicationId=" + pnsApplicationId + 
				", photoDir=" + photoDir + 
				", compressedPhotoDir=" + compressedPhotoDir + 
				", pendingInputFilesDir=" + pendingInputFilesDir + 
				", dummyMode=" + dummyMode +
				", internalVersion=" + internalVersion +
				", checkInSendingUrl=" + checkInSendingUrl + 
				"]";
	}

}
