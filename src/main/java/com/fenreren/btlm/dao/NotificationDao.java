/*
 * Adds to GenericDao a Notification query bounded by start and end long times.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Notification;
import com.fenreren.btlm.dao.error.DaoException;

import java.util.List;

public interface NotificationDao extends GenericDao<Notification, Integer> {

  List<Notification> findByTimeRange(long startTime, long endTime) throws DaoException;
}
