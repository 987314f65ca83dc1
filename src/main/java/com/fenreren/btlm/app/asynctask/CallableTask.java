/*
 * Runs a Callable on the background thread. Any Exception it throws is stored as the task error,
 * so BaseTask routes it to handleFailure instead of onResult.
 */
package com.fenreren.btlm.app.asynctask;

import java.util.concurrent.Callable;

/**
 * Wraps a callable as a AsynTask
 */
public abstract class CallableTask<Progress, Result> extends BaseTask<Void, Progress, Result, Exception> {

	private Callable<Result> callable;

	public CallableTask(Callable<Result> callable){
		super();
		this.callable = callable;
	}

	@Override
	protected Result doInBackground(Void... voids) {
		return runInBackground(voids);
	}

	protected Result runInBackground(Void... voids) {
		 super.doInBackground(voids);
		 // Stays null when call() throws.
		 Result result = null;
		 try {
			 result = callable.call();
		 } catch (Exception e) {
			setError(e);
		}
		 return result;
	}

}
