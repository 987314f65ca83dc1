/*
 * Maps five deployment environments to lowercase mnemonics; findByMnemonic returns the first match
 * or null, and getByMnemonic turns that null into an IllegalArgumentException naming the value.
 */
package com.fenreren.btlm.model.enu;

public enum EnvironmentEnum {

	DEVELOPMENT("dev"),
	QA("qa"),
	PRODUCTION("prod"),
	TESTING_HOST("testing"),
	LOCALHOST("local");
	
	private String mnemonic;

	private EnvironmentEnum(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	public String getMnemonic() {
		return mnemonic;
	}
	
	public static EnvironmentEnum findByMnemonic(String mnemonic){
		for (EnvironmentEnum env : EnvironmentEnum.values()) {
			// Matching is exact and case-sensitive, so "Dev" or "PROD" yields null.
			if(env.getMnemonic().equals(mnemonic))
				return env;
		}
		return null;
	}
	
	public static EnvironmentEnum getByMnemonic(String mnemonic){
		EnvironmentEnum env = EnvironmentEnum.findByMnemonic(mnemonic);
		if(env == null)
			throw new IllegalArgumentException("Not supported environment: " + mnemonic);
		return env;
	}
	
}
