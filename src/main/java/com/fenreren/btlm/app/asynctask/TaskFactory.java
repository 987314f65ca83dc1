/*
 * Builds anonymous CallableTask subclasses that pass a callable's outcome to callback interfaces.
 * createCallableTask has no view, so nothing happens on prepare or finish. The createTask versions
 * extend CallableActionTask, so a ViewCallback shows and hides progress around the call. The
 * callbacks run from BaseTask.onPostExecute after onFinish. Callers must call execute on the
 * returned task themselves.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.location.ViewCallback;

import java.util.concurrent.Callable;

/**
 * Creates an asynctask that takes a callable and calls onResult or onException depending
 * on how the callable behaves
 *
 */
public class TaskFactory {

	public interface ResultCallback<Result> {
		void onResult(Result result);
	}

	public interface ExceptionCallback {
		void onException(Exception e);
	}

	/**
	 * Result goes to resultCallback and any exception thrown by the callable goes to
	 * exceptionCallback. No view is involved.
	 */
	public static <Progress, Result> CallableTask<Progress, Result> createCallableTask
	(final Callable<Result> callable, final ResultCallback<Result> resultCallback, final ExceptionCallback exceptionCallback) {
		return new CallableTask<Progress, Result>(callable) {
			@Override
			protected void onPrepare() {

			}
			@Override
			protected void onResult(Result resultado) {
				resultCallback.onResult(resultado);
			}
			@Override
			protected void handleFailure(Exception error) {
				onException(error);
			}
			protected void onException(Exception e) {
				exceptionCallback.onException(e);
			}
			@Override
			protected void onFinish() {

			}
		};
	}

	/**
	 * Exceptions fall back to CallableActionTask.onException, which shows them through
	 * view.showException.
	 */
	public static <Progress, Result> CallableActionTask<Progress, Result> createTask
	(final Callable<Result> callable, final ViewCallback view, final ResultCallback<Result> resultCallback) {
		return new CallableActionTask<Progress, Result>(callable, view) {

			@Override
			protected void onResult(Result result) {
				resultCallback.onResult(result);
			}

		};
	}

	/**
	 * Like the three-argument version, but exceptions go to exceptionCallback instead of the view;
	 * progress is still shown and hidden.
	 */
	public static <Progress, Result> CallableActionTask<Progress, Result> createTask
	(final Callable<Result> callable, final ViewCallback view, final ResultCallback<Result> resultCallback, final ExceptionCallback exceptionCallback) {
		return new CallableActionTask<Progress, Result>(callable, view) {

			@Override
			protected void onResult(Result result) {
				resultCallback.onResult(result);
			}

			@Override
			protected void onException(final Exception ex) {
				exceptionCallback.onException(ex);
			}

		};
	}

}
