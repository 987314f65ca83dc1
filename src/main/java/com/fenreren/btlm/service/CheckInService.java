/*
 * Declares check-in operations: fetch by id, save, delete by a type string, store-id queries, and
 * validation that reports an error enum value. Every method can throw the checked
 * ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.enu.CheckInValidationErrorEnum;
import com.fenreren.btlm.service.model.ServiceException;

public interface CheckInService {
    CheckIn getCheckIn(int checkinId) throws ServiceException;
    void saveCheckIn(CheckIn checkIn) throws ServiceException;
    void deleteCheckIn(String type) throws ServiceException;
    boolean isCheckedIn(int storeId) throws ServiceException;
    boolean hasActivationsForStore(String code) throws ServiceException;
    CheckInValidationErrorEnum validateCheckIn(int storeId) throws ServiceException;
}
