/*
 * Shows a non-cancelable progress dialog with a message and a minutes:seconds counter that
 * restarts at 0:00 on every show. show starts a Timer that ticks once a second on a background
 * thread. Each tick updates the shared minute and second fields and posts the text update to the
 * activity's UI thread. dismiss and cancel stop the timer, and the ticker stops itself once the
 * activity is finishing or destroyed.
 */
package com.fenreren.btlm.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.R;

import java.util.Timer;
import java.util.TimerTask;

public class ElapsedProgressDialog extends Dialog {
	private long minutes = 0;
	private long seconds = 0;
	private TimerTask ticker;
	private Timer timer;
	private Activity activity;
	private String message;
	private TextView elapsedTimeView;
	private TextView messageView;

	public ElapsedProgressDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		this.setCancelable(false);
	}

	/**
	 * The message is kept in a field because the views exist only after onCreate. show copies the
	 * field into the view; before the views exist, only the field changes.
	 */
	public void setMessage(int messageResId) {
		message = activity.getString(messageResId);
		if (messageView != null) {
			messageView.setText(messageResId);
		}		
	}

	public void setMessage(String message) {
		this.message = message;
		if (messageView != null) {
			messageView.setText(message);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_custom_progress);
		elapsedTimeView = (TextView) findViewById(R.id.tv_elapsed_time);
		messageView = (TextView) findViewById(R.id.tv_message);
	}

	@Override
	public void show() {
		// Avoids showing a window for a finishing or destroyed activity. The dismiss call here
		// also stops any timer left running.
		if (activity.isFinishing() || activity.isDestroyed()) {
			dismiss();
		} else {
			super.show();
			messageView.setText(message);
			startTicking();
		}
	}

	@Override
	public void cancel() {
		super.cancel();
		stopTicking();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		stopTicking();
	}

	private void startTicking() {
		// The immediate first tick advances this to 0, so 0:00 is shown first.
		seconds = -1;
		minutes = 0;
		ticker = new TimerTask() {
			@Override
			public void run() {
				// Rolls 59 seconds over into the next minute, so after 0:59 the next tick shows
				// 1:00.
				if (seconds == 59) {
					minutes++;
					seconds = 0;
				} else {
					seconds++;
				}
				updateTimeView();
			}
		};
		timer = new Timer();
		timer.schedule(ticker, 0, 1000);
	}

	private void updateTimeView() {
		if (activity.isDestroyed() || activity.isFinishing()) {
			stopTicking();
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					elapsedTimeView.setText(activity.getString(
							R.string.elapsed_time_txt,
							minutes,
							seconds));
				}
			});
		}
	}

	/**
	 * Cancels both the Timer thread and the task. Errors raised while cancelling are only logged.
	 */
	private void stopTicking() {
		if (ticker != null) {
			try {
				timer.cancel();
				ticker.cancel();
			} catch (Exception e) {
				Logger.logError("com.fenreren.btlm.common.android.CustomProgressDialog", "onDestroy", e);
			}
		}
	}

}
