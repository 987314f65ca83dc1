package com.fenreren.btlm.model.dto;

/**
 * Contract for objects carrying a readable and writable complete flag.
 */
public interface Reachable {

	public boolean isComplete();

	public void setComplete(boolean complete);

}
