/*
 * Callbacks of the not-visiting flow for a NotVisitingStorePresenter: the list of reasons or its
 * load error, then the save result or its error.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface NotVisitingStoreView extends ViewCallback {

  void showSavedAndRefreshStores();

  void showReasonsError(ServiceException e);

  void showReasons(List<NotVisitingStoreReason> reasons);

  void showNotVisitingSaved();

  void showNotVisitingError(ServiceException e);
}
