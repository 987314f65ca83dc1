/*
 * Not-visiting contract: load the reasons, submit a not-visiting record, and react once it is
 * saved.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.NotVisitingStoreView;
import com.fenreren.btlm.model.NotVisitingStore;

public interface NotVisitingStorePresenter extends Presenter<NotVisitingStoreView> {
  void onNotVisitingSaved();

  void submitNotVisiting(NotVisitingStore notVisitingStore);

  void loadReasons();
}
