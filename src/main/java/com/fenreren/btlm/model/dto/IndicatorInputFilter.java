/*
 * Groups five Integer fields: storeTrademarkCategoryProductId, indicatorId, exhibitionTypeId,
 * competitionProductId and value. The constructors set the first two, and optionally
 * competitionProductId, and always leave exhibitionTypeId and value null; those are filled later
 * through setters. Every field is boxed, so any of them may be null.
 */
package com.fenreren.btlm.model.dto;

public class IndicatorInputFilter {

	private Integer storeTrademarkCategoryProductId;
	private Integer indicatorId;
	private Integer exhibitionTypeId;
	private Integer competitionProductId;
	private Integer value;

	/**
	 * Leaves all five fields null.
	 */
	public IndicatorInputFilter() {
	}

	/**
	 * Example: new IndicatorInputFilter(7, 3) gives product id 7, indicator id 3 and null for the
	 * other three fields.
	 */
	public IndicatorInputFilter(Integer storeTrademarkCategoryProductId, Integer indicatorId) {
		this.storeTrademarkCategoryProductId = storeTrademarkCategoryProductId;
		this.indicatorId = indicatorId;
		this.exhibitionTypeId = null;
		this.competitionProductId = null;
	}

	/**
	 * Same as the two-argument form but also sets competitionProductId; passing null there gives
	 * the same state as the two-argument constructor.
	 */
	public IndicatorInputFilter(Integer storeTrademarkCategoryProductId, Integer indicatorId, Integer competitionProductId) {
		this.storeTrademarkCategoryProductId = storeTrademarkCategoryProductId;
		this.indicatorId = indicatorId;
		this.exhibitionTypeId = null;
		this.competitionProductId = competitionProductId;
	}

	public Integer getStoreTrademarkCategoryProductId() {
		return storeTrademarkCategoryProductId;
	}

	public void setStoreTrademarkCategoryProductId(Integer storeTrademarkCategoryProductId) {
		this.storeTrademarkCategoryProductId = storeTrademarkCategoryProductId;
	}

	public Integer getIndicatorId() {
		return indicatorId;
	}

	public void setIndicatorId(Integer indicatorId) {
		this.indicatorId = indicatorId;
	}

	/**
	 * May be null
	 */
	public Integer getExhibitionTypeId() {
		return exhibitionTypeId;
	}

	/**
	 * May be null
	 * 
	 * @param exhibitionTypeId May be null
	 */
	public void setExhibitionTypeId(Integer exhibitionTypeId) {
		this.exhibitionTypeId = exhibitionTypeId;
	}

	/**
	 * May be null
	 */
	public Integer getCompetitionProductId() {
		return competitionProductId;
	}

	/**
	 * May be null
	 * 
	 * @param competitionProductId May be null
	 */
	public void setCompetitionProductId(Integer competitionProductId) {
		this.competitionProductId = competitionProductId;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Prints the four identifier fields; value is not part of the output.
		return "IndicatorInputFilter [storeTrademarkCategoryProductId=" + storeTrademarkCategoryProductId + ", indicatorId=" + indicatorId + ", exhibitionTypeId="
				+ exhibitionTypeId + ", competitionProductId=" + competitionProductId + "]";
	}
}
