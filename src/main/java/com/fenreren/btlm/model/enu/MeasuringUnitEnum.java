/*
 * Ties five measuring units to mnemonics; equalsByMne matches a MeasuringUnit model object by
 * mnemonic and returns false when that object is null.
 */
package com.fenreren.btlm.model.enu;

import com.fenreren.btlm.model.MeasuringUnit;

public enum MeasuringUnitEnum {
	
	PIECE("PCE"),
	
	AMOUNT("MNT"),
	
	DAY_OF_YEAR("DIY"),
	
	SUPPLY_CATALOG("SUPLC"),
	
	NOT_CLASIFIED("NOCLF");
	
	private String mnemonic;

	private MeasuringUnitEnum(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	public String getMnemonic() {
		return mnemonic;
	}
	
	public boolean equalsByMne(MeasuringUnit measuringUnit){
		return (measuringUnit != null && this.getMnemonic().equals(measuringUnit.getMnemonic()));
	}

}
