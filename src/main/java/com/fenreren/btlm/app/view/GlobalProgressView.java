/*
 * Shows a total progress percentage and reports it to a listener. refresh asks StatisticsService
 * for the total through a TaskFactory task. The result is formatted with
 * NumberFormatUtils.formatPercent into the text view and then passed to the ProgressListener. An
 * exception is only logged and leaves the text unchanged, so the text stays empty until the first
 * successful refresh.
 */
package com.fenreren.btlm.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.asynctask.TaskFactory;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.common.NumberFormatUtils;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.StatisticsService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.concurrent.Callable;

public class GlobalProgressView extends LinearLayout {

    public static interface ProgressListener {
        void onProgress(Double percent);
    }

    private StatisticsService progressService;
    private PromoterPropertyService statusService;
    private TextView percentText;

    private ProgressListener eventListener;

    private void initViews(Context context) {
        View mainView = LayoutInflater.from(context).inflate(R.layout.global_progress_view, this);
        percentText = (TextView) mainView.findViewById(R.id.tvPercent);
        percentText.setText("");
        progressService = InjectorHolder.getInstance().getService(StatisticsService.class);
        statusService = InjectorHolder.getInstance().getService(PromoterPropertyService.class);
    }

    public GlobalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GlobalProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public TextView getTvPercent() {
        return percentText;
    }

    /**
     * Falls back to a no-op listener that is created once and kept, so refresh can always call
     * onProgress even when no listener was set.
     */
    public ProgressListener getEventListener() {
        if (eventListener == null) {
            eventListener = new ProgressListener() {
                @Override
                public void onProgress(Double percent) {
                }
            };
        }
        return eventListener;
    }

    /**
     * Passing null brings back the no-op fallback on the next getEventListener call.
     */
    public void setEventListener(ProgressListener eventListener) {
        this.eventListener = eventListener;
    }

    public void refresh() {

        TaskFactory.<Void, Double> createCallableTask(new Callable<Double>() {
            @Override
            public Double call() throws ServiceException {
                return fetchTotal();
            }

            public Double fetchTotal() throws ServiceException {
                return progressService.getTotal();
            }
        }, new TaskFactory.ResultCallback<Double>() {
            @Override
            public void onResult(Double result) {

                // The text is updated before the listener runs, so a listener sees the view
                // already showing the new percentage.
                percentText.setText(NumberFormatUtils.formatPercent(result.doubleValue()));
                getEventListener().onProgress(result);
            }
        }, new TaskFactory.ExceptionCallback() {
            @Override
            public void onException(Exception ex) {
                Logger.logError("com.fenreren.btlm.app.view.GlobalProgressView", "refresh", ex);
            }
        }).execute();
    }
}
