/*
 * Holds one evaluation answer for a store's trademark. It keeps a value and a
 * competition-trademark value as nullable doubles, tied to an indicator, an exhibition type, a
 * competing trademark and a store trademark. The Number setter overloads let callers pass any
 * numeric type, converted to Double.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Entidad que almacena los datos de respuestas a evaluación de una marca.
 */
@DatabaseTable(tableName = "TRADEMARK_INDICATOR_INPUT")
public class TrademarkIndicatorInput {

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "value")
	private Double value;
	
	@DatabaseField(columnName = "competition_trademark_value")
	private Double competitionTrademarkValue;
	
	/**
	 * The indicator, exhibition type and competing trademark auto-refresh, so each is loaded in
	 * full when this row is read.
	 */
	@DatabaseField(columnName = "indicator_id", foreign = true, foreignAutoRefresh = true)
	private Indicator indicatorId;

	@DatabaseField(columnName = "exhibition_type_id", foreign = true, foreignAutoRefresh = true)
	private ExhibitionType exhibitionTypeId;
	
	@DatabaseField(columnName = "competition_trademark_id", foreign = true, foreignAutoRefresh = true)
	private Trademark competitionTrademarkId;

	/**
	 * Not auto-refreshed: after a query, only the StoreTrademark's id is populated.
	 */
	@DatabaseField(columnName = "store_trademark_id", foreign = true)
	private StoreTrademark storeTrademarkId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Double getValue() {
		return value;
	}

	public void setValue(Double value) {
		this.value = value;
	}
	
	/**
	 * Widens any Number, so Integer 4 is stored as 4.0. A null argument leaves the current value
	 * unchanged. A null typed as Double goes to the Double overload instead, which does clear the
	 * field.
	 */
	public void setValue(Number value) {
		if (value != null) {
			this.value = Double.valueOf(value.doubleValue());
		}
	}
	
	public Double getCompetitionTrademarkValue() {
		return competitionTrademarkValue;
	}

	public void setCompetitionTrademarkValue(Double competitionTrademarkValue) {
		this.competitionTrademarkValue = competitionTrademarkValue;
	}

	/**
	 * Same conversion as setValue(Number): for example, Long 12 becomes 12.0, and a null Number
	 * keeps the previous value.
	 */
	public void setCompetitionTrademarkValue(Number competitionTrademarkValue) {
		if (competitionTrademarkValue != null) {
			this.competitionTrademarkValue = Double.valueOf(competitionTrademarkValue.doubleValue());
		}		
	}
	
	public Indicator getIndicatorId() {
		return indicatorId;
	}

	public void setIndicatorId(Indicator indicatorId) {
		this.indicatorId = indicatorId;
	}

	public ExhibitionType getExhibitionTypeId() {
		return exhibitionTypeId;
	}

	public void setExhibitionTypeId(ExhibitionType exhibitionTypeId) {
		this.exhibitionTypeId = exhibitionTypeId;
	}

	public Trademark getCompetitionTrademarkId() {
		return competitionTrademarkId;
	}

	public void setCompetitionTrademarkId(Trademark competitionTrademarkId) {
		this.competitionTrademarkId = competitionTrademarkId;
	}

	public StoreTrademark getStoreTrademarkId() {
		return storeTrademarkId;
	}

	public void setStoreTrademarkId(StoreTrademark storeTrademarkId) {
		this.storeTrademarkId = storeTrademarkId;
	}

	@Override
	public String toString() {
		return "TrademarkIndicatorInput [id=" + id + ", value=" + value
				+ ", competitionTrademarkValue=" + competitionTrademarkValue
				+ ", indicatorId=" + indicatorId + ", exhibitionTypeId="
				+ exhibitionTypeId + ", competitionTrademarkId="
				+ competitionTrademarkId + ", storeTrademarkId="
				+ storeTrademarkId + "]";
	}

}
