/*
 * Exposes an unfiltered double total, plus a count, quantity and ratio each selected by an int
 * filter.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.service.model.ServiceException;

public interface StatisticsService {
    double getTotal() throws ServiceException;
    long getCount(int filter) throws ServiceException;
    long getQuantity(int filter) throws ServiceException;
    double getRatio(int filter) throws ServiceException;
}
