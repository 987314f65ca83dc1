/*
 * Pairs two indicators with display strings; findByValue needs an exact, case-sensitive match and
 * returns null rather than throwing when nothing matches.
 */
package com.fenreren.btlm.model.enu;

public enum IndicatorEnum {

	OWN_PRICES("Precios propios"), 
	COMPETITOR_PRICES("Precio Competidor");
	
	private String value;

	private IndicatorEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
	public static IndicatorEnum findByValue(String value){
		for (IndicatorEnum indicator : IndicatorEnum.values()) {
			if(indicator.getValue().equals(value))
				return indicator;
		}
		return null;
	}
	
}
