/*
 * Maps a STORE_PRODUCT_INDICATOR row that ties together a store, an indicator and a product,
 * loading all three in full on read. Unlike the id-based classes beside it, equality and hashing
 * here use the store and indicator ids rather than the row id or the product.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "STORE_PRODUCT_INDICATOR")
public class StoreProductIndicator implements Serializable
{
	public static final String STORE_ID = "store_id";
	public static final String PRODUCT_ID = "product_id";
	private static final String INDICATOR_ID = "indicator_id";

	@DatabaseField(id=true, columnName = "id")
	private Integer id;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "store_id")
	private Store storeId;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "indicator_id")
	private Indicator indicatorId;

	@DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = "product_id")
	private Product productId;

	public StoreProductIndicator()
	{

	}

	/**
	 * Sets the three references; id stays null until setId is called.
	 */
	public StoreProductIndicator(Store storeId, Indicator indicatorId, Product productId)
	{
		this.storeId = storeId;
		this.indicatorId = indicatorId;
		this.productId = productId;
	}

	public Store getStoreId()
	{
		return storeId;
	}

	public void setStoreId(Store storeId)
	{
		this.storeId = storeId;
	}

	public Indicator getIndicatorId()
	{
		return indicatorId;
	}

	public void setIndicatorId(Indicator indicatorId)
	{
		this.indicatorId = indicatorId;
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
		// Sums the two ids. Store 3 with indicator 4 gives 7, and so does store 4 with indicator
		// 3; equals then tells such pairs apart. Without both references the hash is 0.
		if (storeId != null && indicatorId != null)
			hash = storeId.getId() + indicatorId.getId();
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		if (object instanceof StoreProductIndicator)
		{
			StoreProductIndicator sppi = (StoreProductIndicator) object;
			// True only when both objects have a store and an indicator and both ids match.
			// Product and row id are not compared, so rows for different products with the same
			// store and indicator are equal.
			if (sppi.storeId != null && sppi.indicatorId != null)
			{
				if (indicatorId != null && storeId != null)
				{
					return sppi.storeId.getId().equals(this.storeId
							.getId())
							&& sppi.indicatorId.getId().equals(
									this.indicatorId.getId());
				}
			}
		}
		return false;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

}
