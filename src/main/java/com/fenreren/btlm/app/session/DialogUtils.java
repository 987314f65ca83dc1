/*
 * Static helpers for activities. They reach the application object and injected services, turn
 * exceptions into alert dialogs, and show or hide ElapsedProgressDialog instances while avoiding
 * finishing activities. showError first picks a text by a ServiceException's message code, then by
 * its cause, and uses a generic message for anything else. showProgress returns the dialog that
 * dismissProgress later takes, and dismissProgress also accepts the null that showProgress can
 * return.
 */
package com.fenreren.btlm.app.session;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.fenreren.btlm.app.BtlmApplication;
import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.exception.ConflictException;
import com.fenreren.btlm.exception.WrappedException;
import com.fenreren.btlm.android.util.AlertDialogs;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.android.util.ElapsedProgressDialog;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.service.model.ServiceException;

public final class DialogUtils {

	public static BtlmApplication getBtlmApplication(Activity activity) {
		// The cast assumes the manifest names BtlmApplication as the application class; otherwise
		// it throws ClassCastException.
		return (BtlmApplication) activity.getApplicationContext();
	}

	public static <T> T getBean(Class<T> type) {
		// Looks the type up in the injector kept by InjectorHolder, so that holder must be set up
		// before any call.
		return InjectorHolder.getInstance().getService(type);
	}

	public static void showServiceError(Activity activity, ServiceException se) {
		DialogUtils.showError(activity, se);
	}

	public static void showError(Activity activity, Exception e) {
		String errorMessage = null;
		if (e instanceof ServiceException) {
			// A switch on a String throws NullPointerException for a null message, so a
			// ServiceException must carry a message to reach the cause checks below.
			switch (e.getMessage()) {
			case "BAD_CREDENTIALS":
				errorMessage = activity.getString(R.string.login_error_bad_credentials);
				break;
			case "NO_PLAN_EXIST":
				errorMessage = activity.getString(R.string.msg_not_available_plan);
				break;
			case "NO_STORE_EXIST":
				errorMessage = activity.getString(R.string.login_error_no_store_exists);
				break;
			case "UNKNOWN_ERROR":
				errorMessage = activity.getString(R.string.login_error_unknown);
				break;
			default:
				break;
			}
			if (errorMessage != null) {
				AlertDialogs.showNotice(activity, errorMessage, R.string.accept);
			} else {
				// With no known code, the cause decides. A WrappedException splits on whether a
				// network is available at this moment, giving either the unreachable text or the
				// network-error text.
				if (e.getCause() instanceof WrappedException) {
					if (!AndroidUtil.isNetworkAvailable(activity)) {
						AlertDialogs.showMessageDialog(activity, R.string.msg_network_unreachable, R.string.accept);
					} else {
						AlertDialogs.showMessageDialog(activity, R.string.msg_network_error, R.string.accept);
					}
				} else if (e.getCause() instanceof ConflictException) {
					AlertDialogs.showMessageDialog(activity, R.string.msg_external_storage_not_available, R.string.accept);
				} else if (e.getCause() instanceof DaoException) {
					e.printStackTrace();
					AlertDialogs.showMessageDialog(activity, R.string.msg_db_error, R.string.accept);
				} else {
					AlertDialogs.showMessageDialog(activity, R.string.msg_generic_error, R.string.accept);
				}
			}
		} else {
			AlertDialogs.showMessageDialog(activity, R.string.msg_generic_error, R.string.accept);
		}
	}

	public static void showMessage(Context context, ElapsedProgressDialog progress, int messageId) {
		// Only a dialog that is not already showing is updated and shown. It is never shown over a
		// finishing activity, whose window can no longer host it; a non-activity context skips
		// that check.
		if (progress != null && context != null && !progress.isShowing()) {
			if (context instanceof Activity) {
				if (!((Activity) context).isFinishing()) {
					progress.setMessage(context.getString(messageId));
					progress.show();
				}
			} else {
				progress.setMessage(context.getString(messageId));
				progress.show();
			}
		}
	}

	public static ElapsedProgressDialog showProgress(Activity context, int messageId) {
		if (!context.isFinishing()) {
			ElapsedProgressDialog progress = new ElapsedProgressDialog(context);
			progress.setMessage(messageId);
			progress.show();
			return progress;
		}
		// A finishing activity gets no dialog and the caller gets null, which dismissProgress
		// accepts.
		return null;
	}

	public static void dismissProgress(ElapsedProgressDialog progress) {
		if (progress == null) {
			return;
		}
		if (progress.isShowing()) {
			// The dialog's context wraps the activity, so it is unwrapped to its base to check
			// whether that activity is finishing. The cast throws if the context is not a
			// ContextWrapper.
			Context context = ((ContextWrapper) progress.getContext()).getBaseContext();
			if (context instanceof Activity) {
				if (!((Activity) context).isFinishing()) {
					progress.dismiss();
				}
			} else {
				progress.dismiss();
			}
		}
	}

}
