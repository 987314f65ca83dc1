/*
 * Maps six activation question kinds to short mnemonic codes: findByMnemonic returns null for an
 * unknown code, getByMnemonic throws IllegalArgumentException instead, and equalsByMnemonic tests
 * one constant.
 */
package com.fenreren.btlm.model.enu;

public enum ActivationQuestionTypeEnum {

	OPEN_INTEGER("OQINT"),
	OPEN_DECIMAL("OQDEC"),
	MULTIPLE_CHOICE_UNIQUE_SELECTION("MCQUS"),
	MULTIPLE_CHOICE_MULTIPLE_SELECTION("MCQMS"),
	OPEN_QUESTION("OQALP"),
	COMMENTS("OQALC");
	
	private String mnemonic;

	private ActivationQuestionTypeEnum(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	public String getMnemonic() {
		return mnemonic;
	}
	
	public static ActivationQuestionTypeEnum findByMnemonic(String mnemonic){
		ActivationQuestionTypeEnum activationQuestionType = null;
		// Scans all constants without stopping, so the last match in declaration order would win;
		// a null argument matches none and yields null.
		for (ActivationQuestionTypeEnum aqte : ActivationQuestionTypeEnum.values()) {
			if(aqte.getMnemonic().equals(mnemonic))
				activationQuestionType = aqte;
		}
		return activationQuestionType;
	}
	
	public static ActivationQuestionTypeEnum getByMnemonic(String mnemonic){
		ActivationQuestionTypeEnum aqte = ActivationQuestionTypeEnum.findByMnemonic(mnemonic);
		if(aqte == null)
			throw new IllegalArgumentException("Not supported mnemonic: " + mnemonic);
		return aqte;
	}
	
	public boolean equalsByMnemonic(String mnemonic){
		return this.getMnemonic().equals(mnemonic);
	}

}
