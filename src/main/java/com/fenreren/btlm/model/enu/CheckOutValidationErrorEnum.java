/*
 * Six checkout validation error constants, with no codes, fields or methods attached.
 */
package com.fenreren.btlm.model.enu;

public enum CheckOutValidationErrorEnum {
	NON_EXISTENT_INDICATOR_INPUT,
	INCOMPLETE_INDICATOR_INPUT,
	INCOMPLETE_EXHIBITION_INPUT,
	OUT_OF_DISTANCE_RANGE,
	INCOMPLETE_QUESTIONNAIRE,
	INCOMPLETE_QUESTIONNAIRE_EXHIBITION
}
