/*
 * Maps one row of STORE_TRADEMARK_CATEGORY_PRODUCT_PHOTO via ORMLite: an id, a photo string, a
 * PhotoType link and a link to the owning StoreTrademarkCategoryProduct. The owner link is the
 * field that StoreTrademarkCategoryProduct's lazy photo collection names in its foreignFieldName,
 * so renaming it breaks that collection. Equality and hashing use id only.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "STORE_TRADEMARK_CATEGORY_PRODUCT_PHOTO")
public class StoreTrademarkCategoryProductPhoto implements Serializable
{
	private static final long serialVersionUID = 1L;
	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "photo")
	private String photo;

	/**
	 * Stored as the PhotoType's id; since foreignAutoRefresh is off, a queried row carries a
	 * PhotoType with only its id set.
	 */
	@DatabaseField(columnName = "photo_type_id", foreign = true)
	private PhotoType photoTypeId;

	/**
	 * Setting this before the row is created is what makes the photo appear in the owner's
	 * storeTrademarkCategoryProductPhotoList, which joins on this column.
	 */
	@DatabaseField(columnName = "store_trademark_category_product_id", foreign = true)
	private StoreTrademarkCategoryProduct storeTrademarkCategoryProductId;

	public StoreTrademarkCategoryProductPhoto()
	{
	}

	public StoreTrademarkCategoryProductPhoto(Integer id)
	{
		this.id = id;
	}

	public StoreTrademarkCategoryProductPhoto(Integer id, String photo)
	{
		this.id = id;
		this.photo = photo;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public String getPhoto()
	{
		return photo;
	}

	public void setPhoto(String photo)
	{
		this.photo = photo;
	}

	public PhotoType getPhotoTypeId()
	{
		return photoTypeId;
	}

	public void setPhotoTypeId(PhotoType photoTypeId)
	{
		this.photoTypeId = photoTypeId;
	}

	public StoreTrademarkCategoryProduct getStoreTrademarkCategoryProductId()
	{
		return storeTrademarkCategoryProductId;
	}

	public void setStoreTrademarkCategoryProductId(
			StoreTrademarkCategoryProduct storeTrademarkCategoryProductId)
	{
		this.storeTrademarkCategoryProductId = storeTrademarkCategoryProductId;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		// A null id hashes to 0, consistent with equals treating two null ids as equal.
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof StoreTrademarkCategoryProductPhoto))
		{
			return false;
		}
		StoreTrademarkCategoryProductPhoto other = (StoreTrademarkCategoryProductPhoto) object;
		// Example: ids 4 and 4 are equal; 4 and 5 differ; null against 4 fails the first test and
		// 4 against null fails the second, because Integer.equals(null) is false.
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
		return "StoreTrademarkCategoryProductPhoto[ id=" + id + " ]";
	}
}
