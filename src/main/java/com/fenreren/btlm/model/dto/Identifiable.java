/*
 * Single-method contract exposing an id as a boxed Integer.
 */
package com.fenreren.btlm.model.dto;

public interface Identifiable {

	public Integer getId();

}
