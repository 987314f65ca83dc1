/*
 * Holds one check-in validation error constant and nothing else.
 */
package com.fenreren.btlm.model.enu;

public enum CheckInValidationErrorEnum {
	CHECKIN_WITHOUT_CHECKOUT;
}
