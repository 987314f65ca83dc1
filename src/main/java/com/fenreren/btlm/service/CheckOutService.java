/*
 * Declares check-out operations: submit one and get its response, upload visit photos for a
 * check-out id as a list of responses, delete by code, and fetch or validate per store id.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.CheckOut;
import com.fenreren.btlm.model.dto.CheckOutResponse;
import com.fenreren.btlm.model.dto.PhotoUploadResponse;
import com.fenreren.btlm.model.enu.CheckOutValidationErrorEnum;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface CheckOutService {
    CheckOutResponse submitCheckOut(CheckOut checkOut) throws ServiceException;
    List<PhotoUploadResponse> uploadVisitPhotos(int checkOutId) throws ServiceException;
    void deleteCheckOut(String code) throws ServiceException;
    CheckOutValidationErrorEnum validateCheckOut(int storeId) throws ServiceException;
    CheckOut getCheckOut(int storeId) throws ServiceException;
}
