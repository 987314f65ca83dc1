/*
 * Shows the splash screen, then three seconds after each resume asks ReportPresenter to check the
 * work plan. The presenter answers through the ReportView methods: an outdated plan finishes this
 * screen and opens login, an up-to-date plan sends a login event and opens the main screen, and an
 * error is shown. Pausing cancels the pending check, so leaving early does not navigate.
 */
package com.fenreren.btlm.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.app.mvp.ReportPresenter;
import com.fenreren.btlm.app.location.ReportView;
import com.fenreren.btlm.service.model.ServiceException;

/**
 * The splash screen activity, the beginning of the app life cycle 
 */
public class SplashActivity extends AbstractBaseActivity implements ReportView {

    private ReportPresenter presenter;

    /**
     * Created during construction on the main thread, so posted runnables run on that thread's
     * looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getService(ReportPresenter.class);
        presenter.setCallback(this);
    }


	@Override
	protected void onResume() {
        super.onResume();
        
        // The returned metrics are not kept; the call is made for whatever AndroidUtil does with
        // them.
        AndroidUtil.getDisplayMetrics(this);

        // after a short delay the presenter decides which screen comes next
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.checkWorkPlan();
            }
        }, 3000);
    }

	@Override
	protected void onPause() {
        // A null token removes every pending callback and message, which cancels the delayed
        // check.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
	}
	

	@Override
	public void showWorkPlanOutdated() {
        // Finishing first keeps the splash screen out of the back stack.
        finish();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
	}

	@Override
	public void showWorkPlanUpToDate() {
        finish();
        // The login event is sent before the main screen is opened.
        getApp().sendLogin();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
	}

	@Override
	public void showReportError(ServiceException exception) {
        showException(exception);
	}
}
