/*
 * Fetches push notifications from PushNotificationService in a task built by TaskFactory. Once the
 * call returns, the list goes to the view's showNotifications.
 */
package com.fenreren.btlm.app.presenter;

import com.google.inject.Inject;
import com.fenreren.btlm.app.location.NotificationView;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.app.asynctask.TaskFactory.ResultCallback;
import com.fenreren.btlm.model.Notification;
import com.fenreren.btlm.service.PushNotificationService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;
import java.util.concurrent.Callable;

public class NotificationPresenter extends BasePresenter<NotificationView> implements
		com.fenreren.btlm.app.mvp.NotificationPresenter {

	@Inject
	private PushNotificationService notificationService;
	
	@Override
	public void loadNotifications() {
		TaskFactory.createTask(new Callable<List<Notification>>() {
			
			@Override
			public List<Notification> call() throws ServiceException {
				// The service list is passed on as it is. The result callback forwards it to the
				// view without filtering it.
				return notificationService.getNotifications();
			}
			
		}, getCallback(), new ResultCallback<List<Notification>>() {

			@Override
			public void onResult(List<Notification> notifications) {
				getCallback().showNotifications(notifications);
				
			}
		
		}).execute();
	}

}
