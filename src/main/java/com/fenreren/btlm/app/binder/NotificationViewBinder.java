/*
 * Sends Notification rows to a custom NotificationItemView. bindView finds that view by id once,
 * and bindData passes each notification to its bindNotification method, which does all the display
 * work.
 */
package com.fenreren.btlm.app.binder;

import android.view.View;

import com.fenreren.btlm.android.util.ViewHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.view.NotificationItemView;
import com.fenreren.btlm.model.Notification;

public class NotificationViewBinder implements ViewHolder<Notification> {
	
	private NotificationItemView itemView;

	@Override
	public void bindView(View view) {
		itemView = (NotificationItemView) view.findViewById(R.id.nitNotificationItem);
	}

	@Override
	public void bindData(Notification data) {
		itemView.bindNotification(data);
	}

}
