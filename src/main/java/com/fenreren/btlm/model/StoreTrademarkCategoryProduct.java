/*
 * Persists one product's listing inside a store trademark category row via ORMLite (a list price
 * kept as a string, a stock count, and links to its category and Product), and exposes its photos
 * and indicator inputs as lazy child collections. Alongside the columns it keeps unpersisted
 * state: a per-store map from products to indicators that the two add methods fill and
 * getIndicatorsForStoreAndProduct reads, plus an edit flag and an input status. equalsByFieldName
 * lets callers match a row by column name against a value, while equals and hashCode use only id.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@DatabaseTable(tableName = "STORE_TRADEMARK_CATEGORY_PRODUCT")
public class StoreTrademarkCategoryProduct implements ComparableByFieldName,
		Serializable
{
	private static final long serialVersionUID = 1L;
	@DatabaseField(columnName = "id", id = true)
	private Integer id;

	@DatabaseField(columnName = "list_price")
	private String listPrice;

	@DatabaseField(columnName = "stock")
	private Long stock;

	/**
	 * The category object is loaded automatically on query, and maxForeignAutoRefreshLevel 3 caps
	 * how many nested auto-refreshes a single load may chain.
	 */
	@DatabaseField(columnName = "store_trademark_category_id", foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 3)
	private StoreTrademarkCategory storeTrademarkCategoryId;

	/**
	 * Loaded automatically on query, so getProductId() returns a filled Product rather than an
	 * id-only stub, which the product_id branch of equalsByFieldName relies on being non-null.
	 */
	@DatabaseField(columnName = "product_id", foreign = true, foreignAutoRefresh = true)
	private Product productId;

	/**
	 * Lazy: ORMLite gathers the StoreTrademarkCategoryProductPhoto rows whose
	 * storeTrademarkCategoryProductId field points back here, and reads them when the collection
	 * is used rather than when this row is queried.
	 */
	@ForeignCollectionField(eager = false, foreignFieldName = "storeTrademarkCategoryProductId")
	private Collection<StoreTrademarkCategoryProductPhoto> storeTrademarkCategoryProductPhotoList;

	/**
	 * Also lazy, matched through a field of that same name on IndicatorInput.
	 */
	@ForeignCollectionField(eager = false, foreignFieldName = "storeTrademarkCategoryProductId")
	private Collection<IndicatorInput> indicatorInputList;

	/**
	 * Not a column: keyed first by store id, then by product, so two Store objects with the same
	 * id share one entry; it stays null until the first add call.
	 */
	private Map<Integer, Map<Product, Collection<Indicator>>> storeProductIndicatorMap;
	
	private boolean wasEditedByAddStoreProcess = false;
	
	private IndicatorInputStatusEnum indicatorInputStatus;

	/**
	 * ID_FIELD, STORE_TRADEMARK_CATEGORY_ID_FIELD and PRODUCT_ID_FIELD are the names
	 * equalsByFieldName accepts and match the annotated column names; LIST_PRICE and STOCK are not
	 * handled there.
	 */
	public static final String ID_FIELD = "id";
	public static final String STORE_TRADEMARK_CATEGORY_ID_FIELD = "store_trademark_category_id";
	public static final String PRODUCT_ID_FIELD = "product_id";
	public static final String LIST_PRICE = "list_price";
	public static final String STOCK = "stock";
	public static final String STORE_TRADEMARK_CATEGORY_PRODUCT_ID_FOREIGN_FIELD_NAME = "store_trademark_category_product_id";

	public StoreTrademarkCategoryProduct()
	{
	}

	public StoreTrademarkCategoryProduct(Integer id)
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

	public StoreTrademarkCategory getStoreTrademarkCategoryId()
	{
		return storeTrademarkCategoryId;
	}

	public void setStoreTrademarkCategoryId(
			StoreTrademarkCategory storeTrademarkCategoryId)
	{
		this.storeTrademarkCategoryId = storeTrademarkCategoryId;
	}

	public Product getProductId()
	{
		return productId;
	}

	public boolean isWasEditedByAddStoreProcess()
	{
		return wasEditedByAddStoreProcess;
	}

	public void setWasEditedByAddStoreProcess(boolean wasEditedByAddStoreProcess)
	{
		this.wasEditedByAddStoreProcess = wasEditedByAddStoreProcess;
	}

	public void setProductId(Product productId)
	{
		this.productId = productId;
	}

	public Collection<StoreTrademarkCategoryProductPhoto> getStoreTrademarkCategoryProductPhotoList()
	{
		return storeTrademarkCategoryProductPhotoList;
	}

	public void setStoreTrademarkCategoryProductPhotoList(
			Collection<StoreTrademarkCategoryProductPhoto> storeTrademarkCategoryProductPhotoList)
	{
		this.storeTrademarkCategoryProductPhotoList = storeTrademarkCategoryProductPhotoList;
	}

	public Collection<IndicatorInput> getIndicatorInputList()
	{
		return indicatorInputList;
	}

	public void setIndicatorInputList(
			Collection<IndicatorInput> indicatorInputList)
	{
		this.indicatorInputList = indicatorInputList;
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
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof StoreTrademarkCategoryProduct))
		{
			return false;
		}
		StoreTrademarkCategoryProduct other = (StoreTrademarkCategoryProduct) object;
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
		return "StoreTrademarkCategoryProduct [id=" + id
				+ ", storeTrademarkCategoryId=" + storeTrademarkCategoryId
				+ ", productId=" + productId
				+ ", storeTrademarkCategoryProductPhotoList="
				+ storeTrademarkCategoryProductPhotoList
				+ ", indicatorInputList=" + indicatorInputList + "]";
	}

	@Override
	public boolean equalsByFieldName(String fieldName, Object fieldValue)
	{
		// A null name or value never matches.
		if (fieldName == null || fieldValue == null)
			return false;
		// Resolves the category id up front so an unset category yields null, which no non-null
		// fieldValue equals.
		Integer storeTrademarkId = getStoreTrademarkCategoryId() != null ? getStoreTrademarkCategoryId()
				.getId() : null;
		// Comparison calls fieldValue.equals, so the types must match: Integer 5 matches id 5, but
		// Long 5 does not. The product_id branch reads productId's id, so productId must be set
		// when matching on that name; any other name returns false.
		if ((ID_FIELD.equals(fieldName) && fieldValue.equals(getId()))
				|| (STORE_TRADEMARK_CATEGORY_ID_FIELD.equals(fieldName) && fieldValue
						.equals(storeTrademarkId))
				|| (PRODUCT_ID_FIELD.equals(fieldName) && fieldValue
						.equals(getProductId().getId())))
			return true;
		else
			return false;
	}

	public Long getStock()
	{
		return stock;
	}

	public String getListPrice()
	{
		return listPrice;
	}

	public void setListPrice(String listPrice)
	{
		this.listPrice = listPrice;
	}

	public void setStock(Long stock)
	{
		this.stock = stock;
	}

	/**
	 * 
	 * @param store
	 * @param indicatorsMap
	 *            - map with key: product, value: collection of indicators
	 */
	public void addStoreProductIndicator(Store store,
			Map<Product, Collection<Indicator>> indicatorsMap)
	{
		// Creates the outer map on first use; the given map replaces any earlier one for this
		// store and is kept by reference, not copied.
		if (storeProductIndicatorMap == null)
			storeProductIndicatorMap = new HashMap<Integer, Map<Product, Collection<Indicator>>>();
		storeProductIndicatorMap.put(store.getId(), indicatorsMap);
	}

	public void addIndicatorsForStoreAndProduct(Store store, Product product,
			Object indicatorOrCollectionOfIndicators)
	{
		if (storeProductIndicatorMap == null)
			storeProductIndicatorMap = new HashMap<Integer, Map<Product, Collection<Indicator>>>();
		// Ensures an inner map exists for the store even when the third argument is neither a
		// Collection nor an Indicator, in which case nothing else changes.
		if (storeProductIndicatorMap.get(store.getId()) == null)
			storeProductIndicatorMap.put(store.getId(),
					new HashMap<Product, Collection<Indicator>>());
		// A Collection replaces the product's entry and is stored as given, with its elements
		// unchecked; a single Indicator is appended to a list created on demand. For store 7 and
		// product P, adding A then B gives {7: {P: [A, B]}}; adding collection C then gives {7:
		// {P: C}}, and a later Indicator D is added into C itself.
		if (indicatorOrCollectionOfIndicators instanceof Collection)
			storeProductIndicatorMap.get(store.getId()).put(product,
					(Collection) indicatorOrCollectionOfIndicators);
		else if (indicatorOrCollectionOfIndicators instanceof Indicator)
		{
			if (storeProductIndicatorMap.get(store.getId()).get(product) == null)
				storeProductIndicatorMap.get(store.getId()).put(product,
						new ArrayList<Indicator>());
			storeProductIndicatorMap.get(store.getId()).get(product)
					.add((Indicator) indicatorOrCollectionOfIndicators);
		}
	}

	public Collection<Indicator> getIndicatorsForStoreAndProduct(Store store,
			Product product)
	{
		// Requires an earlier add call for this store, because the outer map starts null and an
		// unknown store id yields null before the product lookup; an unknown product returns null.
		return storeProductIndicatorMap.get(store.getId()).get(product);
	}
}
