/*
 * Works out which deployment environment the build targets and loads that environment's settings.
 * getEnvironment reads the build's environment string resource and maps it to an EnvironmentEnum.
 * getConfig then returns the string-array resource for that environment; the array's contents and
 * order come from the resource files, not from this code.
 */
package com.fenreren.btlm.app;

import android.content.Context;
import android.content.res.Resources;

import com.fenreren.btlm.model.enu.EnvironmentEnum;

public class EnvironmentConfig {
	
	
	public static String[] getConfig(EnvironmentEnum env, Context ctx) {
		
		String[] config = null;
		
		Resources res = ctx.getResources();
		
		switch (env) {
			
		case DEVELOPMENT:
			config = res.getStringArray(R.array.dev_config);
			
			break;
			
		case QA:
			config = res.getStringArray(R.array.qa_config);
			
			break;
			
		case PRODUCTION:
			config = res.getStringArray(R.array.prod_config);
			
			break;
			
		case LOCALHOST:
			
			config = res.getStringArray(R.array.local_config);
			
			break;
			
		case TESTING_HOST:
			
			config = res.getStringArray(R.array.testing_config);
			
			break;
			
			
		// Any constant without its own case above fails here instead of returning a null config.
		default:
			throw new IllegalArgumentException("Not supported environment: "+ env);
		}
		
		return config;
		
	}
	
	public static EnvironmentEnum getEnvironment(Context ctx) {
		
		String buildEnv = ctx.getString(R.string.build_environment);
		
		EnvironmentEnum environment = EnvironmentEnum.getByMnemonic(buildEnv);
		
		return environment;
	}

}
