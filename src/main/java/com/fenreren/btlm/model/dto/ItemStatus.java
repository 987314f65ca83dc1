/*
 * Holds two int resource ids, one for a status label and one for an image, plus a folio string
 * that neither constructor sets.
 */
package com.fenreren.btlm.model.dto;

public class ItemStatus {
	/**
	 * R.string resources id for status
	 */
	private int statusLabelResId;

	/**
	 * Both ids stay 0 after the no-argument constructor, until their setters are called.
	 */
	private int statusImageResId;

	private String folio;

	/**
	 * Sets both ids; folio stays null until setFolio is called.
	 */
	public ItemStatus(int statusLabelResId, int statusImageResId) {
		this.statusLabelResId = statusLabelResId;
		this.statusImageResId = statusImageResId;
	}

	public ItemStatus() {
	}

	/**
	 * R.drawable resource id for an image representing the current status
	 */
	public int getStatusImageResId() {
		return statusImageResId;
	}

	public void setStatusImageResId(int statusImageResId) {
		this.statusImageResId = statusImageResId;
	}

	public String getFolio() {
		return folio;
	}

	public void setFolio(String folio) {
		this.folio = folio;
	}

	/**
	 * R.string resources id for status
	 */
	public int getStatusLabelResId() {
		return statusLabelResId;
	}

	public void setStatusLabelResId(int statusLabelResId) {
		this.statusLabelResId = statusLabelResId;
	}

	@Override
	public String toString() {
		return "ItemStatus [" +
				", statusLabelResId=" + statusLabelResId +
				", statusImageResId=" + statusImageResId +
				", folio=" + folio + "]";
	}
}
