/*
 * Implements ViewCallback by routing progress, error and exception display to DialogUtils, and
 * gives subclasses access to the application object, service beans and fragments. One progress
 * dialog per activity is created lazily on the UI thread and then reused, so later showProgress
 * calls only change its message; onDestroy dismisses it.
 */
package com.fenreren.btlm.app.activity;

import android.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.fenreren.btlm.android.util.ElapsedProgressDialog;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.app.BtlmApplication;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.session.DialogUtils;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.validation.FieldValidationError;

public abstract class AbstractBaseActivity extends AppCompatActivity implements ViewCallback {
	
	private ElapsedProgressDialog progressDialog;
	
	protected BtlmApplication getApp() {
		return DialogUtils.getBtlmApplication(this);
	}
	
	protected <T> T getService(Class<T> type) {
		return DialogUtils.getBean(type);
	}
	
	protected void showServiceError(final ServiceException serviceError) {
		DialogUtils.showServiceError(this, serviceError);
	}
	
	protected void showProgress(final int messageId) {
		
		// Posted to the UI thread so any thread can call this; progressDialog is checked and
		// assigned only inside the posted Runnable.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (progressDialog == null) {
					progressDialog = DialogUtils.showProgress(AbstractBaseActivity.this, messageId);
				} else {
					DialogUtils.showMessage(AbstractBaseActivity.this, progressDialog, messageId);
				}
			}
		});
	}
	
	@Override
	public void showProgress() {
		showProgress(R.string.msg_wait);
	}
	
	@Override
	public void hideProgress() {
		// Dismissing does not clear progressDialog, so the next showProgress reuses the same
		// dialog and only updates its message.
		DialogUtils.dismissProgress(progressDialog);
	}
	
	@Override
	public void showException(Exception e) {
		DialogUtils.showError(this, e);
	}

	@Override
	public void showResult(FieldValidationError result) {		
	}

	public ActionBar getActionBarCompat() {
		return super.getSupportActionBar();
	}



	protected Fragment findOrCreateFragment(Class<? extends Fragment> fragmentClass) {
		return FragmentUtil.findOrCreateFragment(fragmentClass, getFragmentManager());
	}

	@Override
	public boolean onNavigateUp() {
		// Up navigation pops the fragment back stack and reports the event as handled, whether or
		// not an entry was popped.
		getFragmentManager().popBackStack();
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog only if showProgress ever created one.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
