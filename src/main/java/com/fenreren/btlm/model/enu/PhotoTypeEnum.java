/*
 * Eight plain photo categories with no attached codes or behaviour.
 */
package com.fenreren.btlm.model.enu;

public enum PhotoTypeEnum {

	SELFIE, 
	SHELF, 
	HEADER, 
	FURNITURE_PIECE, 
	QUESTIONARY, 
	CASHBOX_AREA, 
	ISLAND, 
	STRIP;
	
}
