/*
 * Shows one long-running task record as a set of labelled text fields. The constructors inflate
 * the layout into this view, cache each TextView and blank it. bindTask then fills every field
 * from an ILongRunningTask. Start and end date strings are converted through DateUtils, and the
 * status and type values are mapped to enum constant names. bindTask can be called again on the
 * same instance, because it overwrites every field it fills.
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
import com.fenreren.btlm.model.ILongRunningTask;
import com.fenreren.btlm.model.enu.LongRunningTaskStatus;
import com.fenreren.btlm.model.enu.LongRunningTaskType;

import java.util.Date;

public class LongRunningTaskView extends LinearLayout {

    private TextView idText;

    private TextView fileNameText;

    private TextView startDateTimeText;

    private TextView endDateTimeText;

    private TextView lastResponseText;

    private TextView lastExceptionText;

    private TextView statusText;

    private TextView taskTypeText;

    private TextView attemptsText;

    /**
     * Inflates long_running_task_view with this view as the root, so the inflated children attach
     * here, then caches their TextViews; bindTask uses these cached fields, so this must run
     * first.
     */
    private void initViews(Context context) {

        View container = LayoutInflater.from(context).inflate(
                R.layout.long_running_task_view, this);

        idText = (TextView) container.findViewById(R.id.tvId);

        fileNameText = (TextView) container.findViewById(R.id.tvFileName);

        startDateTimeText = (TextView) container
                .findViewById(R.id.tvStartDateTime);

        endDateTimeText = (TextView) container.findViewById(R.id.tvEndDateTime);

        lastResponseText = (TextView) container
                .findViewById(R.id.tvLastResponse);

        lastExceptionText = (TextView) container
                .findViewById(R.id.tvLastException);

        statusText = (TextView) container.findViewById(R.id.tvStatus);

        taskTypeText = (TextView) container.findViewById(R.id.tvTaskType);

        attemptsText = (TextView) container.findViewById(R.id.tvAttempts);

        // Clears whatever text the layout supplies, so an unbound view shows empty fields.
        idText.setText("");

        fileNameText.setText("");

        startDateTimeText.setText("");

        endDateTimeText.setText("");

        lastResponseText.setText("");

        lastExceptionText.setText("");

        statusText.setText("");

        taskTypeText.setText("");

        attemptsText.setText("");

    }

    /**
     * Both constructors call initViews, so the cached fields are set whether the view is inflated
     * from XML or created in code.
     */
    public LongRunningTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public LongRunningTaskView(Context context) {
        super(context);

        initViews(context);
    }

    /**
     * Status and type are set only when findByValue recognises the value. Otherwise they are
     * blanked, so a reused view does not keep the previous task's text.
     */
    public void bindTask(ILongRunningTask task) {
        // String.valueOf turns the id into text; if an int were passed directly, setText would
        // read it as a string resource id.
        idText.setText(String.valueOf(task.getId()));

        fileNameText.setText(task.getTaskFileName());

        // Each stored date string is parsed and then reformatted, so the screen always shows
        // day/month/year followed by 24-hour hours, minutes and seconds.
        Date startDatTime = DateUtils.parseDate(task.getStartDateTime());

        startDateTimeText.setText(DateUtils.formatDate(startDatTime,
                "dd/MM/yyyy HH:mm:ss"));

        Date endDateTime = DateUtils.parseDate(task.getEndDateTime());

        endDateTimeText.setText(DateUtils.formatDate(endDateTime,
                "dd/MM/yyyy HH:mm:ss"));

        lastResponseText.setText(task.getLastResponse());

        lastExceptionText.setText(task.getLastException());

        LongRunningTaskStatus taskStatus = LongRunningTaskStatus
                .findByValue(task.getStatus());

        if (taskStatus != null) {
            statusText.setText(taskStatus.name());
        } else {
            statusText.setText("");
        }

        LongRunningTaskType taskType = LongRunningTaskType.findByValue(task
                .getTaskType());

        if (taskType != null) {
            taskTypeText.setText(taskType.name());
        } else {
            taskTypeText.setText("");
        }

        // Converted with String.valueOf for the same resource-id reason as the id field.
        attemptsText.setText(String.valueOf(task.getAttempts()));
    }

}
