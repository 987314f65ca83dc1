/*
 * Holds one promoter setting as a key and value pair in PROMOTER_PROPERTY, with the row layout
 * inherited from AbstractKeyValueEntry.
 */
package com.fenreren.btlm.model;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="PROMOTER_PROPERTY")
public class PromoterProperty extends AbstractKeyValueEntry
{

	/**
	 * Key names for the settings. They are plain strings, so a key matches only on its exact text,
	 * including short forms such as usrn and admi.
	 */
	public static final String NAME = "name";
	public static final String INIT_TRAVEL = "initTravel";
	public static final String LOW_INTERVAL = "intervalTrackLow";
	public static final String HIGH_INTERVAL = "intervalTrackHighProm";
	public static final String HOME_CHECK_IN_TRIED = "home_checkin_tried";
	public static final String SHOW_LIST_PRICE = "showListPrice";
	public static final String TRCK_PRESISION = "trckPrecision";
	public static final String PROMOTER_ID_PKEY = "id";
	public static final String EMPLOYEE_ID = "employee_id";
	public static final String TRADEMARK_ID = "trademark_id";
	public static final String ADMIN = "admi";
	public static final String USERN = "usrn";
	public static final String AGENI = "ageni";
	public static final String MGRI = "mgri";
	public static final String SPVI = "spvi";
	public static final String SEARCH_TYPE = "searchType";
	public static final String SERVER_DATE_TIME= "server_date_time";
	public static final String TRADEMARK = "trademark";


	public PromoterProperty()
	{

	}

	/**
	 * Hands the pair to the parent class, which holds the key and value for this row.
	 */
	public PromoterProperty(String key, String value)
	{
		super(key, value);
	}
}
