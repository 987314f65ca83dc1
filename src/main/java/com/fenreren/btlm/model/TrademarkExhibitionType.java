/*
 * Maps a row of TRADEMARK_EXHIBITION_TYPE that links a trademark to an exhibition type, and lets
 * callers test a row against a column name and a value. The column-name constants serve both as
 * ORMLite column names and as the keys equalsByFieldName accepts.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Entidad que representa los tipos de exhibición por marca
 */
@DatabaseTable(tableName = "TRADEMARK_EXHIBITION_TYPE")
public class TrademarkExhibitionType implements ComparableByFieldName{
	
	public static final String ID_FIELD = "id";
	public static final String TRADEMARK_ID_FIELD = "trademark_id";
	public static final String EXHIBITION_TYPE_ID_FIELD = "exhibition_type_id";
	
	@DatabaseField(columnName = ID_FIELD, id = true)
	private Integer id;

	/**
	 * Without foreignAutoRefresh, ORMLite fills in only the id of this Trademark, which is the
	 * only part equalsByFieldName reads.
	 */
	@DatabaseField(columnName = TRADEMARK_ID_FIELD, foreign = true)
	private Trademark trademarkId;

	@DatabaseField(columnName = EXHIBITION_TYPE_ID_FIELD, foreign = true, foreignAutoRefresh = true)
	private ExhibitionType exhibitionTypeId;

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

	public ExhibitionType getExhibitionTypeId() {
		return exhibitionTypeId;
	}

	public void setExhibitionTypeId(ExhibitionType exhibitionTypeId) {
		this.exhibitionTypeId = exhibitionTypeId;
	}
	
	/**
	 * Returns false for a null or unknown column name or a null value. The value must have the
	 * id's boxed type: Integer 5 matches id 5, but Long 5L does not. The referenced entity must be
	 * set when matching on its column.
	 */
	@Override
	public boolean equalsByFieldName(String filed, Object value) {
		if(filed != null && value != null){
			if((ID_FIELD.equals(filed) && value.equals(this.getId())) 
					|| (TRADEMARK_ID_FIELD.equals(filed) && value.equals(this.getTrademarkId().getId())) 
					|| (EXHIBITION_TYPE_ID_FIELD.equals(filed) && value.equals(this.getExhibitionTypeId().getId())) ){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String toString() {
		return "TrademarkExhibitionType [id=" + id + ", trademarkId="
				+ trademarkId + ", exhibitionTypeId=" + exhibitionTypeId + "]";
	}
	
}
