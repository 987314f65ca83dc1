/*
 * Logs in with a LoginRequest through LoginService on a background thread and maps the outcome
 * onto a LoginView. Progress is shown in onPrepare and hidden in onFinish, which BaseTask runs
 * before the outcome callbacks. Success is judged only by the absence of a stored
 * ServiceException. Failures are sorted by handleFailure into one of four view calls.
 */
package com.fenreren.btlm.app.asynctask;

import com.fenreren.btlm.app.location.LoginView;
import com.fenreren.btlm.exception.NetworkException;
import com.fenreren.btlm.model.dto.LoginRequest;
import com.fenreren.btlm.service.LoginService;
import com.fenreren.btlm.service.model.AppVersionException;
import com.fenreren.btlm.service.model.GenericServiceException;
import com.fenreren.btlm.service.model.ServiceException;

public class LoginTask extends BaseTask<LoginRequest,Void, Void, ServiceException> {
	
	private LoginView listener;

	private LoginService service;
	
	public LoginTask(LoginService service, LoginView listener) {
		super();
		this.service = service;
		this.listener = listener;
	}


	@Override
	protected void onPrepare() {
		this.listener.showProgress();
	}

	@Override
	protected void handleFailure(ServiceException error) {
		
		// The cause is checked first. For example, a GenericServiceException whose cause is a
		// NetworkException shows invalid credentials, not the missing work plan.
		if(error.getCause() instanceof NetworkException){
	    		// getParams()[0] is the request given to execute; it is available because
	    		// runInBackground recorded the params.
	    		listener.showInvalidCredentials(getParams()[0], null);
	    }
		else if (error instanceof GenericServiceException) {
	    		listener.showNoWorkPlan(getParams()[0]);	    		
	    }
		else if (error instanceof AppVersionException) {
	    		listener.showAppVersionMismatch();	    		
	    }
		else{
	   		// This is the fallback for every other ServiceException.
	   		listener.showLoginError(null, getError());	    	
	    }
		
	}

	@Override
	protected void onResult(Void result) {
		deliverResult(result);
	}

	@Override
	protected void onFinish() {
		this.listener.hideProgress();
	}

	@Override
	protected Void doInBackground(LoginRequest... loginRequestList) {
		return runInBackground(loginRequestList);
	}

	/**
	 * Only the first request is passed to service.login. The task must be executed with one
	 * LoginRequest.
	 */
	protected Void runInBackground(LoginRequest... loginRequestList) {
		// Without this call, getParams in handleFailure would throw IllegalStateException.
		super.doInBackground(loginRequestList);
		try {
			this.service.login(loginRequestList[0]);
		} catch (ServiceException ex) {
			setError(ex);
			
		}
		// The Void result is always null; only the stored error decides between success and
		// failure.
		return null;
	}
	

	protected void deliverResult(Void success) {
		listener.showLoginSuccess();
	}


}
