/*
 * Maps a STORE_TRADEMARK row linking a store to a trademark, and is the parent of five lazy child
 * collections, each found through the child's storeTrademarkId field. It also carries two
 * indicator input status values that are not columns and live only in memory or in serialized
 * form. Equality and hashing rest on the id, while equalsByFieldName matches id, store_id or
 * trademark_id against a given value.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName = "STORE_TRADEMARK")
public class StoreTrademark implements ComparableByFieldName, Serializable
{
	public static final String ID_FIELD = "id";
	public static final String STORE_ID_FIELD = "store_id";
	public static final String TRADEMARK_ID_FIELD = "trademark_id";
	/**
	 * Same text as the column name StoreTrademarkCategory uses for its link to this class.
	 */
	public static final String STORE_TRADEMARK_ID_FOREIGN_FIELD_NAME = "store_trademark_id";

	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true, columnName = "id")
	private Integer id;

	/**
	 * Not auto refreshed: after a read the Store holds only its id, which is all that
	 * equalsByFieldName needs for store_id.
	 */
	@DatabaseField(foreign = true, columnName = "store_id")
	private Store storeId;

	/**
	 * Auto refreshed, so toString and callers see the full Trademark after a read.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "trademark_id")
	private Trademark trademarkId;

	/**
	 * Neither status has a DatabaseField annotation, so ORMLite does not save or load them, and
	 * both are null after a read until set.
	 */
	private IndicatorInputStatusEnum indicatorInputStatus;

	private IndicatorInputStatusEnum trademarkIndicatorInputStatus;

	/**
	 * Each of these lazy collections is filled by ORMLite from the child table whose
	 * storeTrademarkId field points at this row. The table is queried only when the collection is
	 * iterated.
	 */
	@ForeignCollectionField(foreignFieldName = "storeTrademarkId", eager = false)
	private Collection<StoreTrademarkCategory> storeTrademarkCategoryList;

	@ForeignCollectionField(foreignFieldName = "storeTrademarkId", eager = false)
	private Collection<StoreTrademarkPhoto> storeTrademarkPhotoList;

	@ForeignCollectionField(foreignFieldName = "storeTrademarkId", eager = false)
	private Collection<TrademarkQuestionAnswer> trademarkQuestionAnswerList;

	@ForeignCollectionField(foreignFieldName = "storeTrademarkId", eager = false)
	private Collection<TrademarkIndicatorInput> trademarkIndicatorInputList;

	@ForeignCollectionField(foreignFieldName = "storeTrademarkId", eager = false)
	private Collection<ActivationImpl> activationImplList;

	public StoreTrademark()
	{
	}

	public StoreTrademark(Integer id)
	{
		this.id = id;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public Collection<StoreTrademarkCategory> getStoreTrademarkCategoryList()
	{
		return storeTrademarkCategoryList;
	}

	public void setStoreTrademarkCategoryList(Collection<StoreTrademarkCategory> storeTrademarkCategoryList)
	{
		this.storeTrademarkCategoryList = storeTrademarkCategoryList;
	}

	public Collection<StoreTrademarkPhoto> getStoreTrademarkPhotoList()
	{
		return storeTrademarkPhotoList;
	}

	public void setStoreTrademarkPhotoList(Collection<StoreTrademarkPhoto> storeTrademarkPhotoList)
	{
		this.storeTrademarkPhotoList = storeTrademarkPhotoList;
	}

	public Store getStoreId()
	{
		return storeId;
	}

	public void setStoreId(Store storeId)
	{
		this.storeId = storeId;
	}

	public Trademark getTrademarkId()
	{
		return trademarkId;
	}

	public void setTrademarkId(Trademark trademarkId)
	{
		this.trademarkId = trademarkId;
	}

	public Collection<TrademarkQuestionAnswer> getTrademarkQuestionAnswerList()
	{
		return trademarkQuestionAnswerList;
	}

	public void setTrademarkQuestionAnswerList(Collection<TrademarkQuestionAnswer> trademarkQuestionAnswerList)
	{
		this.trademarkQuestionAnswerList = trademarkQuestionAnswerList;
	}

	public IndicatorInputStatusEnum getIndicatorInputStatus()
	{
		return indicatorInputStatus;
	}

	public void setIndicatorInputStatus(IndicatorInputStatusEnum indicatorInputStatus)
	{
		this.indicatorInputStatus = indicatorInputStatus;
	}

	public Collection<TrademarkIndicatorInput> getTrademarkIndicatorInputList()
	{
		return trademarkIndicatorInputList;
	}

	public void setTrademarkIndicatorInputList(Collection<TrademarkIndicatorInput> trademarkIndicatorInputList)
	{
		this.trademarkIndicatorInputList = trademarkIndicatorInputList;
	}

	public IndicatorInputStatusEnum getTrademarkIndicatorInputStatus()
	{
		return trademarkIndicatorInputStatus;
	}

	public void setTrademarkIndicatorInputStatus(IndicatorInputStatusEnum trademarkIndicatorInputStatus)
	{
		this.trademarkIndicatorInputStatus = trademarkIndicatorInputStatus;
	}

	public Collection<ActivationImpl> getActivationImplList()
	{
		return activationImplList;
	}

	public void setActivationImplList(Collection<ActivationImpl> activationImplList)
	{
		this.activationImplList = activationImplList;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		// A null id gives 0, consistent with equals treating two null ids as equal.
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof StoreTrademark))
		{
			return false;
		}
		StoreTrademark other = (StoreTrademark) object;
		if ((this.id == null && other.id != null)
				|| (this.id != null && !this.id.equals(other.id)))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "StoreTrademark [id=" + id + ", storeId=" + storeId
				+ ", trademarkId=" + trademarkId + "]";
	}

	@Override
	public boolean equalsByFieldName(String fieldName, Object value)
	{
		if ((fieldName == null) || (value == null))
		{
			return false;
		}

		// Each check names its own field, so at most one can match. The value's type must equal
		// the id's type: ("id", 5) matches an id of 5, while ("id", 5L) or ("id", "5") does not.
		if (ID_FIELD.equals(fieldName) && value.equals(getId()))
			return true;

		// Unlike the trademark check, this one has no null guard, so storeId must be set whenever
		// store_id is asked for.
		if (STORE_ID_FIELD.equals(fieldName)
				&& value.equals(getStoreId().getId()))
			return true;

		// A missing trademark yields false rather than an error.
		if (TRADEMARK_ID_FIELD.equals(fieldName) && getTrademarkId() != null
				&& value.equals(getTrademarkId().getId()))
			return true;

		// Any other name, including the collection and status fields, gives false.
		return false;
	}

}
