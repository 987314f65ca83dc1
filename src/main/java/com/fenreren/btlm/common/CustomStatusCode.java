/*
 * Pairs an int status value with a reason text; only the value has a getter, and the reason is
 * visible only through toString.
 */
package com.fenreren.btlm.common;

public class CustomStatusCode {
    private int value;
    private String reason;

    public CustomStatusCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

	@Override
	public String toString() {
		return "CustomStatusCode [value=" + value + ", reason=" + reason
				+ "]";
	}

    
}
