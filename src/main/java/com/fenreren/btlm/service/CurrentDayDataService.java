/*
 * Supplies the current day's data as a list of items, or throws ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.dto.CurrentDayDataItem;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface CurrentDayDataService {
    List<CurrentDayDataItem> getCurrentDayData() throws ServiceException;
}
