/*
 * Loads notifications and passes them to a NotificationView.
 */
package com.fenreren.btlm.app.mvp;

import com.fenreren.btlm.app.location.NotificationView;

public interface NotificationPresenter extends Presenter<NotificationView> {

	void loadNotifications();
}
