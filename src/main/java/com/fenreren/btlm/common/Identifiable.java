/*
 * Declares one method that returns an object's identifier as a string.
 */
package com.fenreren.btlm.common;

public interface Identifiable {
	String getIdentifier();
}
