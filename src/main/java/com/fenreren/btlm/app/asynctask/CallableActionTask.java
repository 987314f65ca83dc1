/*
 * Connects a CallableTask to a ViewCallback. Progress is shown before the call and hidden after
 * it, and exceptions reach the view through onException. Subclasses supply only onResult.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.location.ViewCallback;

import java.util.concurrent.Callable;

public abstract class CallableActionTask<Progress, Result> extends CallableTask<Progress, Result>{


	private ViewCallback listener;

	public CallableActionTask(Callable<Result> callable, ViewCallback view){
		super(callable);
		this.listener = view;
	}

	@Override
	protected void onPrepare() {
		listener.showProgress();
	}

	@Override
	protected void handleFailure(Exception error) {
		onException(error);
	}

	@Override
	protected void onFinish() {
		listener.hideProgress();
	}

	/**
	 * A separate hook, so that a subclass can reroute exceptions without losing the progress
	 * handling.
	 */
	protected void onException(final Exception ex) {
		listener.showException(ex);
	}

}
