/*
 * Maps one row of STORE_TRADEMARK_CATEGORY_PHOTO through ORMLite annotations: an id, a photo
 * string, and two foreign keys held as PhotoType and StoreTrademarkCategory objects. Identity
 * rests on id alone, so hashCode and equals agree with each other, and an instance behaves as a
 * stable set or map key only while its id stays unchanged.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "STORE_TRADEMARK_CATEGORY_PHOTO")
public class StoreTrademarkCategoryPhoto implements Serializable
{
	private static final long serialVersionUID = 1L;
	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "photo")
	private String photo;

	/**
	 * With foreign = true ORMLite stores only the referenced object's id in this column, and
	 * because foreignAutoRefresh is off a queried row gets a PhotoType with just its id filled in.
	 */
	@DatabaseField(columnName = "photo_type_id", foreign = true)
	private PhotoType photoTypeId;

	/**
	 * As with photoTypeId, only the linked category's id is written and read back on query.
	 */
	@DatabaseField(columnName = "store_trademark_category_id", foreign = true)
	private StoreTrademarkCategory storeTrademarkCategoryId;

	public StoreTrademarkCategoryPhoto()
	{
	}

	public StoreTrademarkCategoryPhoto(Integer id)
	{
		this.id = id;
	}

	public StoreTrademarkCategoryPhoto(Integer id, String photo)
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

	public StoreTrademarkCategory getStoreTrademarkCategoryId()
	{
		return storeTrademarkCategoryId;
	}

	public void setStoreTrademarkCategoryId(
			StoreTrademarkCategory storeTrademarkCategoryId)
	{
		this.storeTrademarkCategoryId = storeTrademarkCategoryId;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		// Adds nothing beyond the id's hash, so a null id hashes to 0, which matches equals
		// treating two null ids as equal.
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof StoreTrademarkCategoryPhoto))
		{
			return false;
		}
		StoreTrademarkCategoryPhoto other = (StoreTrademarkCategoryPhoto) object;
		// Traced: ids 3 and 3 give true; 3 against null or null against 3 give false; null against
		// null passes both tests and falls through to true.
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
		return "StoreTrademarkCategoryPhoto[ id=" + id + " ]";
	}
}
