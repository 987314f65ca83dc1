/*
 * Ties six indicator types to mnemonics so a constant can be matched against an IndicatorType
 * model object.
 */
package com.fenreren.btlm.model.enu;

import com.fenreren.btlm.model.IndicatorType;

public enum IndicatorTypeEnum {
	
	DIRECT_VALUE("DVAL"),
	
	@Deprecated
	EXHIBITION_TYPE_CLASSIFIED("EXBTC"),
	
	COMPETITION_COMPARISON("CMPC"),
	
	COMPETITION_BY_EXHIBITION("CMEXH"),
	
	OWN_COMPETITION_SHARE_OF_SHELF("OCSOS"),
	
	NOT_CLASIFIED("NOCLF");
	
	private final String mnemonic;

	private IndicatorTypeEnum(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	public String getMnemonic() {
		return mnemonic;
	}
	
	/**
	 * False for a null type; otherwise an exact string match on the two mnemonics.
	 */
	public boolean equalsByMne(IndicatorType indicatorType){
		return (indicatorType != null && this.getMnemonic().equals(indicatorType.getMnemonic()));
	}
}
