/*
 * Maps a PRODUCT_INDICATOR row through ORMLite, linking one product to one indicator by foreign
 * keys that are loaded in full when the row is read. equals and hashCode depend only on the id.
 * equalsByFieldName lets a caller test one column value by its column name string, using the
 * constants declared at the top.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable(tableName="PRODUCT_INDICATOR")
public class ProductIndicator implements ComparableByFieldName, Serializable
{
	private static final long serialVersionUID = 1L;

	public static final String ID_FIELD = "id";
	// Foreign field names
	public static final String INDICATOR_ID_FIELD = "indicator_id";
	public static final String PRODUCT_ID_FIELD = "product_id";

	@DatabaseField(id = true, columnName = "id")
	private Integer id;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "product_id")
	private Product productId;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "indicator_id")
	private Indicator indicatorId;

	/**
	 * Has no DatabaseField annotation, so ORMLite neither reads nor writes it. It holds stores
	 * only in memory, though Java serialization carries it.
	 */
	private Collection<Store> stores;

	public ProductIndicator()
	{
	}

	public ProductIndicator(Integer id)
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

	public Product getProductId()
	{
		return productId;
	}

	public void setProductId(Product productId)
	{
		this.productId = productId;
	}

	public Indicator getIndicatorId()
	{
		return indicatorId;
	}

	public void setIndicatorId(Indicator indicatorId)
	{
		this.indicatorId = indicatorId;
	}

	public Collection<Store> getStores()
	{
		return stores;
	}

	public void setStores(Collection<Store> stores)
	{
		this.stores = stores;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		// A null id adds 0, which keeps hashCode consistent with equals treating two null ids as
		// equal.
		hash += (id != null ? id.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ProductIndicator))
		{
			return false;
		}
		ProductIndicator other = (ProductIndicator) object;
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
		return "ProductIndicator[ id=" + id + " ]";
	}

	@Override
	public boolean equalsByFieldName(String fieldName, Object value)
	{
		if ((fieldName == null) || (value == null))
		{
			return false;
		}

		// The value is compared with the referenced object's id, so its type must match. For
		// example, ("product_id", 12) is true for a product with id 12, but a Long 12 is not. The
		// matching foreign reference must be set, because its getter is dereferenced without a
		// check.
		if (INDICATOR_ID_FIELD.equals(fieldName))
		{
			return value.equals(getIndicatorId().getId());
		}
		else if (PRODUCT_ID_FIELD.equals(fieldName))
		{
			return value.equals(getProductId().getId());
		}
		else if (ID_FIELD.equals(fieldName))
		{
			return value.equals(getId());
		}

		// Any other name, including stores, gives false.
		return false;
	}

}
