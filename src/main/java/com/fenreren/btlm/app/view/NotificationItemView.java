/*
 * Shows one notification as a formatted time line above its message text. The constructors inflate
 * notification_item_view into this layout and cache the two text views, which bindNotification
 * then fills.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.common.DateUtils;
import com.fenreren.btlm.model.Notification;

import java.util.Date;

/**
 * 
 * View to show to the promoter and the notifications and the operation date for
 * each notification.
 */
public class NotificationItemView extends LinearLayout {

    private TextView dateTimeText;

    private TextView messageText;

    private void initViews(Context context) {
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout.
        View container = LayoutInflater.from(context).inflate(
                R.layout.notification_item_view, this);

        dateTimeText = (TextView) container.findViewById(R.id.tvDateTime);

        messageText = (TextView) container.findViewById(R.id.tvMessage);
    }

    public NotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NotificationItemView(Context context) {
        super(context);
        initViews(context);
    }

    public void bindNotification(Notification notification) {
        // The stored string is parsed and reformatted as weekday, day, full month name and 24-hour
        // time; the year is not shown.
        Date dateTime = DateUtils.parseDate(notification.getDateTime());
        String dateTimeStr = DateUtils.formatDate(dateTime,
                "E dd MMMM - HH:mm");

        dateTimeText.setText(dateTimeStr);

        messageText.setText(notification.getMessage());
    }
}
