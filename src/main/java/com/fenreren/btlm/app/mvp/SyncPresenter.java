/*
 * Logout request, confirm and cancel steps, plus a work plan status check.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.SyncView;

public interface SyncPresenter extends Presenter<SyncView> {
  void requestLogout();

  void confirmLogout();

  void cancelLogout();

  void checkWorkPlanStatus();
}
