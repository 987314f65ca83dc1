package com.fenreren.btlm.app.location;

/**
 * One callback per sync state: start, success, retry and failure.
 */
public interface SyncView extends ViewCallback {
  void showLogoutConfirmation();

  void showLogin();

  void showOutdatedWorkPlan();

  void showSyncFailure();
}
