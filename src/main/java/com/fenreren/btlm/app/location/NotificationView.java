/*
 * Shows the notifications loaded by a NotificationPresenter.
 */
package com.fenreren.btlm.app.location;

import com.fenreren.btlm.model.Notification;

import java.util.List;

public interface NotificationView extends ViewCallback {
  void showNotifications(List<Notification> notifications);
}
