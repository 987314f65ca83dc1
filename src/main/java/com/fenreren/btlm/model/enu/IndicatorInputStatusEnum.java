/*
 * Twelve plain constants carrying no codes or values; reordering them changes each ordinal().
 */
package com.fenreren.btlm.model.enu;

/**
 * Status of an indicator input
 */
public enum IndicatorInputStatusEnum {
	INCOMPLETE,
	COMPLETE,
	UPLOADED,
	IN_PROGRESS,
	PAUSED,
	COMPLETE_MISSING_CHECKOUT,
	COMPLETE_WAITING_CHECKOUT,
	INCOMPLETE_ALREADY_CHECKOUT,
	INCOMPLETE_MISSING_CHECKOUT,
	DELETED,
	NO_CATALOGADO,
	NO_RESURTIBLE
}
