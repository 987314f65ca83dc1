package com.fenreren.btlm.app.asynctask;

import android.os.AsyncTask;

/**
 * Template for the tasks in this package. doInBackground overrides must call super.doInBackground
 * so that getParams() works. Delivery always runs onFinish first, then exactly one of
 * handleFailure or onResult.
 */
public abstract class BaseTask<Params, Progress, Result, ExceptionType>  extends AsyncTask<Params,Progress,Result>{

	/**
	 * Holds any potential error
	 */
	private ExceptionType error;

	/**
	 * Holds the parameters used to configurate the task.
	 */
	private Params[] params;

	/**
	 * Gets the potential error
	 */
	public ExceptionType getError(){
		return this.error;
	}

	/**
	 * Sets an error for the task.
	 */
	public void setError(ExceptionType error){
		this.error = error;
	}

	/**
	 * Gets the configuration parameters
	 */
	public Params[] getParams() {
		// params is set only by super.doInBackground, so this throws if a subclass skipped that
		// call.
		if(params == null)throw new IllegalStateException("Not initialized params. Did you forget to call super.doInBackground?");
		return params;
	}

	/**
	 * Called before executing any background task
	 */
	protected abstract void onPrepare();

	/**
	 * Called when the operation ends without an error
	 */
	protected abstract void onResult(Result operationResult);

	/**
	 * Called when the operation throws an exception.
	 */
	protected abstract void handleFailure(ExceptionType error);

	/**
	 * Called when the operation ends.
	 */
	protected abstract void onFinish();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.onPrepare();
	}

	@Override
	protected Result doInBackground(Params... objects){
		this.params = objects;
		return null;
	}

	@Override
	protected final void onPostExecute(Result result){
		super.onPostExecute(result);
		this.onFinish();
		// A stored error takes priority, and any result returned alongside it is discarded.
		if(getError() != null){
			this.handleFailure(getError());
		}else{
			this.onResult(result);
		}
	}

}
