/*
 * Adapter for the notification list. It wraps the list as a DataSource and binds each
 * notification_item_wrapper row through NotificationViewBinder.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.binder.NotificationViewBinder;
import com.fenreren.btlm.model.Notification;

import java.util.List;

public class NotificationsAdapter extends LongRunningTaskAdapter<Notification> {

    public NotificationsAdapter(Context context,List<Notification> notifications){
        super(context, new ListWrapper<Notification>(notifications), NotificationViewBinder.class, R.layout.notification_item_wrapper);
    }
}
