/*
 * Maps a row of TRADEMARK_INDICATOR that links a trademark to an indicator, and lets callers match
 * the row by column name and value. The same constants name the ORMLite columns and the keys that
 * equalsByFieldName checks.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TRADEMARK_INDICATOR")
public class TrademarkIndicator implements ComparableByFieldName {

	public static final String ID_FIELD = "id";
	public static final String TRADEMARK_ID_FIELD = "trademark_id";
	public static final String INDICATOR_ID_FIELD = "indicator_id";
	
	@DatabaseField(columnName = ID_FIELD, id = true)
	private Integer id;

	/**
	 * Both foreign references auto-refresh, so reading a row also loads the full Trademark and
	 * Indicator rows.
	 */
	@DatabaseField(columnName = TRADEMARK_ID_FIELD, foreign = true, foreignAutoRefresh = true)
	private Trademark trademarkId;

	@DatabaseField(columnName = INDICATOR_ID_FIELD, foreign = true, foreignAutoRefresh = true)
	private Indicator indicatorId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Trademark getTrademarkId() {
		return trademarkId;
	}

	public void setTrademarkId(Trademark trademarkId) {
		this.trademarkId = trademarkId;
	}

	public Indicator getIndicatorId() {
		return indicatorId;
	}

	public void setIndicatorId(Indicator indicatorId) {
		this.indicatorId = indicatorId;
	}
	
	/**
	 * Checks only the column that is named. For example, ("indicator_id", 3) is true only when the
	 * indicator's id equals 3 with the same boxed type. A null argument or an unrecognized name
	 * gives false.
	 */
	@Override
	public boolean equalsByFieldName(String filed, Object value) {
		if(filed != null && value != null){
			if((ID_FIELD.equals(filed) && value.equals(this.getId())) 
					|| (TRADEMARK_ID_FIELD.equals(filed) && value.equals(this.getTrademarkId().getId())) 
					|| (INDICATOR_ID_FIELD.equals(filed) && value.equals(this.getIndicatorId().getId())) ){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String toString() {
		return "TrademarkIndicator [id=" + id + ", trademarkId="
				+ trademarkId + ", indicatorId=" + indicatorId + "]";
	}
	
}
