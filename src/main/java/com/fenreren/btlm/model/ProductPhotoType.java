/*
 * Maps a PRODUCT_PHOTO_TYPE row through ORMLite, pairing a product with a photo type by foreign
 * keys, with equality and hashing based only on the id.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName="PRODUCT_PHOTO_TYPE")
public class ProductPhotoType implements Serializable
{
	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true, columnName = "id")
	private Integer id;

	/**
	 * Without foreignAutoRefresh, reading this row fills only the id of the referenced PhotoType.
	 * Its other fields stay unset until it is refreshed through its own DAO.
	 */
	@DatabaseField(foreign = true, columnName = "photo_type_id")
	private PhotoType photoTypeId;

	@DatabaseField(foreign = true, columnName = "product_id")
	private Product productId;

	public ProductPhotoType()
	{
	}

	public ProductPhotoType(Integer id)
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

	public PhotoType getPhotoTypeId()
	{
		return photoTypeId;
	}

	public void setPhotoTypeId(PhotoType photoTypeId)
	{
		this.photoTypeId = photoTypeId;
	}

	public Product getProductId()
	{
		return productId;
	}

	public void setProductId(Product productId)
	{
		this.productId = productId;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		// An id of 7 adds Integer 7's hash, 7, so objects that equals treats as the same always
		// share a hash.
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ProductPhotoType))
		{
			return false;
		}
		ProductPhotoType other = (ProductPhotoType) object;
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
		return "ProductPhotoType[ id=" + id + " ]";
	}
}
