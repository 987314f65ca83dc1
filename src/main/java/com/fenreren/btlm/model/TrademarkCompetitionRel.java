/*
 * Maps a TRADEMARK_COMPETITION_REL row linking two Trademark rows: trademarkId, on which
 * Trademark's trademarkCompetitionRelList joins, and competitionTrademarkId, which is loaded in
 * full on query. equalsByFieldName lets callers test a row against an id by column name. Since
 * equals and hashCode are not overridden, two instances of the same row compare by reference.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TRADEMARK_COMPETITION_REL")
public class TrademarkCompetitionRel implements ComparableByFieldName {
	/**
	 * These constants also serve as the annotation column names, so renaming one renames the
	 * column and changes the name equalsByFieldName accepts.
	 */
	public static final String COMPETITION_TRADEMARK_ID_FIELD = "competition_trademark_id";
	public static final String ID_FIELD = "id";
	public static final String TRADEMARK_ID_FIELD = "trademark_id";
	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	/**
	 * Not auto-refreshed: a queried row holds a Trademark with only its id set, which is all
	 * equalsByFieldName reads from it.
	 */
	@DatabaseField(columnName = TRADEMARK_ID_FIELD, foreign = true)
	private Trademark trademarkId;

	/**
	 * Auto-refreshed, so the competing Trademark arrives with its own columns filled on query.
	 */
	@DatabaseField(columnName = COMPETITION_TRADEMARK_ID_FIELD, foreign = true, foreignAutoRefresh = true)
	private Trademark competitionTrademarkId;

	public TrademarkCompetitionRel() {
	}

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

	public Trademark getCompetitionTrademarkId() {
		return competitionTrademarkId;
	}

	public void setCompetitionTrademarkId(Trademark competitionTrademarkId) {
		this.competitionTrademarkId = competitionTrademarkId;
	}

	@Override
	public boolean equalsByFieldName(String fieldName, Object fieldValue) {
		if (fieldName == null || fieldValue == null)
			return false;
		// A null name or value has already returned false; matching on either trademark column
		// needs that Trademark set, and fieldValue must be an Integer to equal an id, so Long 9
		// never matches id 9.
		if ((ID_FIELD.equals(fieldName) && fieldValue.equals(getId()))
				|| (TRADEMARK_ID_FIELD.equals(fieldName) && fieldValue
						.equals(getTrademarkId().getId()))
				|| (COMPETITION_TRADEMARK_ID_FIELD.equals(fieldName) && fieldValue
						.equals(getCompetitionTrademarkId().getId())))
			return true;
		else
			return false;
	}

	@Override
	public String toString() {
		return "TrademarkCompetitionRel [id=" + id + ", trademarkId="
				+ trademarkId + ", competitionTrademarkId="
				+ competitionTrademarkId + "]";
	}
}
