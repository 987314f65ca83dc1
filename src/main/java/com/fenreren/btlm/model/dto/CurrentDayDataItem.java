/*
 * Carries a label with two int counts, complete and missing.
 */
package com.fenreren.btlm.model.dto;

public class CurrentDayDataItem {
	private String label;
	/**
	 * Nothing ties complete and missing together or keeps them non-negative; they are stored as
	 * given.
	 */
	private int complete;
	private int missing;

	/**
	 * Leaves label null and both counts at zero, for code that fills the fields through setters.
	 */
	public CurrentDayDataItem() {
	}

	public CurrentDayDataItem(String label, int complete, int missing) {
		this.label = label;
		this.complete = complete;
		this.missing = missing;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getComplete() {
		return complete;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public int getMissing() {
		return missing;
	}

	public void setMissing(int missing) {
		this.missing = missing;
	}

	@Override
	public String toString() {
		return "CurrentDayDataItem [label=" + label + ", complete=" + complete + ", missing=" + missing + "]";
	}
}
