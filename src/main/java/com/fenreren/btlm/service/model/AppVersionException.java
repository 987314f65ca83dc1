/*
 * Signals an app version mismatch. It keeps both version strings and builds a message such as "App
 * version not match currentAppVersion: X, receivedAppVersion: Y".
 */
package com.fenreren.btlm.service.model;

public class AppVersionException extends ServiceException {
    private String currentVersion;
    private String receivedVersion;

    public AppVersionException(final String currentVersion, final String receivedVersion) {
        super("App version not match currentAppVersion: " + currentVersion + ", receivedAppVersion: " + receivedVersion);
        this.currentVersion = currentVersion;
        this.receivedVersion = receivedVersion;
    }
}
