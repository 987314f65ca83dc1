/*
 * Maps a STORE_TRADEMARK_CATEGORY row linking a store trademark to a category, both loaded in full
 * on read. It is parent to lazy product and photo collections, found through their
 * storeTrademarkCategoryId field. Two fields, an edit flag and an indicator input status, are not
 * columns and exist only in memory or in serialized form. Equality and hashing use the id, and
 * equalsByFieldName matches a value against the id or either foreign id.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName = "STORE_TRADEMARK_CATEGORY")
public class StoreTrademarkCategory implements ComparableByFieldName, Serializable
{
	private static final long serialVersionUID = 1L;

	public static final String ID_FIELD = "id";
	public static final String STORE_TRADEMARK_ID_FIELD = "store_trademark_id";
	public static final String CATEGORY_ID_FIELD = "category_id";
	public static final String STORE_TRADEMARK_CATEGORY_ID_FOREIGN_FIELD_NAME = "store_trademark_category_id";

	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	/**
	 * Auto refresh means reading this row also loads its StoreTrademark, though that parent's own
	 * child collections stay lazy.
	 */
	@DatabaseField(columnName = "store_trademark_id", foreign = true, foreignAutoRefresh = true)
	private StoreTrademark storeTrademarkId;

	@DatabaseField(columnName = "category_id", foreign = true, foreignAutoRefresh = true)
	private Category categoryId;

	/**
	 * Starts false for every new or loaded object because ORMLite does not map it; only its setter
	 * changes it.
	 */
	private boolean wasEditedByAddStoreProcess = false;

	/**
	 * Lazy: ORMLite queries the child table only when the collection is iterated.
	 */
	@ForeignCollectionField(foreignFieldName = "storeTrademarkCategoryId", eager = false)
	private Collection<StoreTrademarkCategoryProduct> storeTrademarkCategoryProductList;

	@ForeignCollectionField(foreignFieldName = "storeTrademarkCategoryId", eager = false)
	private Collection<StoreTrademarkCategoryPhoto> storeTrademarkCategoryPhotoList;

	/**
	 * Not a column, so it is null after a read until set.
	 */
	private IndicatorInputStatusEnum indicatorInputStatus;

	public StoreTrademarkCategory()
	{
	}

	public StoreTrademarkCategory(Integer id)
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

	public StoreTrademark getStoreTrademarkId()
	{
		return storeTrademarkId;
	}

	public void setStoreTrademarkId(StoreTrademark storeTrademarkId)
	{
		this.storeTrademarkId = storeTrademarkId;
	}

	public boolean isWasEditedByAddStoreProcess()
	{
		return wasEditedByAddStoreProcess;
	}

	public void setWasEditedByAddStoreProcess(boolean wasEditedByAddStoreProcess)
	{
		this.wasEditedByAddStoreProcess = wasEditedByAddStoreProcess;
	}

	public Category getCategoryId()
	{
		return categoryId;
	}

	public void setCategoryId(Category categoryId)
	{
		this.categoryId = categoryId;
	}

	public Collection<StoreTrademarkCategoryProduct> getStoreTrademarkCategoryProductList()
	{
		return storeTrademarkCategoryProductList;
	}

	public void setStoreTrademarkCategoryProductList(Collection<StoreTrademarkCategoryProduct> storeTrademarkCategoryProductList)
	{
		this.storeTrademarkCategoryProductList = storeTrademarkCategoryProductList;
	}

	public Collection<StoreTrademarkCategoryPhoto> getStoreTrademarkCategoryPhotoList()
	{
		return storeTrademarkCategoryPhotoList;
	}

	public void setStoreTrademarkCategoryPhotoList(Collection<StoreTrademarkCategoryPhoto> storeTrademarkCategoryPhotoList)
	{
		this.storeTrademarkCategoryPhotoList = storeTrademarkCategoryPhotoList;
	}

	public IndicatorInputStatusEnum getIndicatorInputStatus()
	{
		return indicatorInputStatus;
	}

	public void setIndicatorInputStatus(IndicatorInputStatusEnum indicatorInputStatus)
	{
		this.indicatorInputStatus = indicatorInputStatus;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof StoreTrademarkCategory))
		{
			return false;
		}
		StoreTrademarkCategory other = (StoreTrademarkCategory) object;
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
		return "StoreTrademarkCategory [id=" + id + ", storeTrademarkId="
				+ storeTrademarkId + ", categoryId=" + categoryId + "]";
	}

	@Override
	public boolean equalsByFieldName(String fieldName, Object value)
	{
		if ((fieldName == null) || (value == null))
		{
			return false;
		}

		// Resolves both foreign ids first, turning a missing reference into null. Since
		// value.equals(null) is false, a row with no StoreTrademark simply fails the
		// store_trademark_id check instead of throwing.
		final Integer storeTrademarkId = getStoreTrademarkId() != null ? getStoreTrademarkId().getId() : null;
		final Integer categoryId = getCategoryId() != null ? getCategoryId().getId() : null;

		// The value's type must match the Integer id: ("category_id", 9) matches a category with
		// id 9, while ("category_id", 9L) does not, because Long.equals rejects an Integer.
		if (ID_FIELD.equals(fieldName) && value.equals(getId()))
			return true;

		if (STORE_TRADEMARK_ID_FIELD.equals(fieldName) && value.equals(storeTrademarkId))
			return true;

		if (CATEGORY_ID_FIELD.equals(fieldName) && value.equals(categoryId))
			return true;

		// Unknown names, and the flag and status fields, never match.
		return false;
	}
}
