package com.fenreren.btlm.app.fragment;

import android.app.DialogFragment;

import com.fenreren.btlm.android.util.AlertDialogs;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.location.ViewCallback;
import com.fenreren.btlm.app.session.DialogUtils;
import com.fenreren.btlm.service.model.ServiceException;
import com.fenreren.btlm.validation.FieldValidationError;

/**
 * Base dialog fragment with presenter lookup and error display, like BaseFragment.
 */
public abstract class BaseDialogFragment extends DialogFragment implements ViewCallback {

	protected <T> T getPresenter(Class<T> type) {
		return DialogUtils.getBean(type);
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
