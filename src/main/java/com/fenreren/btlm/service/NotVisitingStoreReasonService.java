/*
 * Returns the NotVisitingStoreReason list, taking no filter, and may throw ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface NotVisitingStoreReasonService {
    List<NotVisitingStoreReason> getNotVisitingStoreReasons() throws ServiceException;
}
