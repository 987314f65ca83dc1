package com.fenreren.btlm.app.fragment;

import android.app.Fragment;

import com.fenreren.btlm.android.util.AlertDialogs;
import com.fenreren.btlm.app.BtlmApplication;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.session.DialogUtils;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.validation.FieldValidationError;

/**
 * Base fragment with service lookup and error display. Progress goes to the host activity when it
 * is a ViewCallback, with the same meaning of showProgress and hideProgress as there.
 */
public abstract class BaseFragment extends Fragment implements ViewCallback {

	protected BtlmApplication getApp() {
		return DialogUtils.getBtlmApplication(getActivity());
	}

	protected <T> T getService(Class<T> type) {
		return DialogUtils.getBean(type);
	}

	protected <T> T getPresenter(Class<T> type) {
		return getService(type);
	}

	protected <T> T getBean(Class<T> type) {
		return getService(type);
	}

	protected void showError(ServiceException serviceError) {
		showException(serviceError);
	}

	@Override
	public void showResult(FieldValidationError error) {
		if (getActivity() == null) {
			return;
		}
		if (error.getErrorMessage() != null) {
			AlertDialogs.showNotice(getActivity(), error.getErrorMessage(), R.string.accept);
		} else {
			AlertDialogs.showMessageDialog(getActivity(), error.getErrorMessageId(), R.string.accept);
		}
	}

	@Override
	public void showException(Exception e) {
		if (getActivity() != null) {
			DialogUtils.showError(getActivity(), e);
		}
	}

	@Override
	public void hideProgress() {
		if (getActivity() instanceof ViewCallback) {
			((ViewCallback) getActivity()).hideProgress();
		}
	}

	@Override
	public void showProgress() {
		if (getActivity() instanceof ViewCallback) {
			((ViewCallback) getActivity()).showProgress();
		}
	}
}
