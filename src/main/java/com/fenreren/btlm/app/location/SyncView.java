package com.fenreren.btlm.app.location;

/**
 * Logout and work plan callbacks: the logout confirmation, the way back to the login, the
 * outdated plan and a sync failure.
 */
public interface SyncView extends ViewCallback {
  void showLogoutConfirmation();

  void showLogin();

  void showOutdatedWorkPlan();

  void showSyncFailure();
}
