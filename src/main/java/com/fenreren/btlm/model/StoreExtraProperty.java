/*
 * Holds one extra key and value setting for a store in STORE_EXTRA_PROPERTY. To the inherited key
 * and value it adds a foreign link to the owning Store.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="STORE_EXTRA_PROPERTY")
public class StoreExtraProperty extends AbstractKeyValueEntry
{
	/**
	 * Not auto refreshed, so after a read the Store holds only its id.
	 */
	@DatabaseField(foreign = true, columnName = "store_id")
	private Store storeId;

	public static final String PLZI = "plzi";//plz id
	public static final String RTI = "rti";
	public static final String COMMERCIAL_GROUP_ID = "grpi";
	public static final String CDNI = "cdni";
	public static final String PLZN = "plzn";//plz name
	public static final String RTN = "rtn";
	public static final String COMMERCIAL_GROUP = "grpn";
	public static final String CDNN = "cdnn";
	public static final String ADDRESS = "adrs";
	public static final String DTM = "dtm";
	public static final String CHANNEL = "channel";

	public StoreExtraProperty() 
	{	
	}
	
	/**
	 * Leaves storeId null, so the entry has no store until setStoreId is called.
	 */
	public StoreExtraProperty(String key, String value)
	{
		super(key, value);
		
	}

	public StoreExtraProperty(String key, String value, Store storeId)
	{
		super(key, value);
		this.storeId = storeId;
	}

	public Store getStoreId()
	{
		return storeId;
	}

	public void setStoreId(Store storeId)
	{
		this.storeId = storeId;
	}

	@Override
	public String toString()
	{
		// Prints only the store, through Store's own toString, and leaves out the key and value.
		return "StoreExtraProperty [storeId=" + storeId + "]";
	}


}
