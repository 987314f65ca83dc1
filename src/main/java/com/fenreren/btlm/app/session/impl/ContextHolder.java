package com.fenreren.btlm.app.session.impl;

import android.content.Context;

import com.fenreren.btlm.android.util.ContextProvider;

public class ContextHolder implements ContextProvider {

	private Context context;
	
	@Override
	public Context getContext() {
		if (this.context == null)
			throw new RuntimeException("Context not initialized");
		return this.context;
	}

	@Override
	public synchronized void setContext(Context ctx) {
		this.context = ctx;
		
	}

	
	
}
