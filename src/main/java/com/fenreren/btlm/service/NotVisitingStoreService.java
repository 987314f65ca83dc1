/*
 * Saves a NotVisitingStore record and deletes by a dateTimeStartFrom string; both can throw
 * ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.NotVisitingStore;
import com.fenreren.btlm.service.model.ServiceException;

public interface NotVisitingStoreService {
    void saveNotVisitingStore(NotVisitingStore notVisitingStore) throws ServiceException;
    void deleteNotVisitingStore(String dateTimeStartFrom) throws ServiceException;
}
