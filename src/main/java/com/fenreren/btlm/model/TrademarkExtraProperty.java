package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
* Entidad que almacena los datos adicionales de una marca.
*/
@DatabaseTable(tableName = "TRADEMARK_EXTRA_PROPERTY")
public class TrademarkExtraProperty extends AbstractKeyValueEntry {

	public static final String NO_VISIT_PROPERTY = "no_visitar";
	public static final String SUPPLY_CATALOG_ITEM_PREFIX = "supply_";
	public static final String EXHIBITION_REQUIRED = "exhibiciones_requeridas";
	public static final String QUESTIONNAIRE_REQUIRED = "cuestionarios_requeridos";
	
	
	@DatabaseField(columnName = "trademark_id", foreign = true)
	private Trademark trademarkId;

	public Trademark getTrademarkId() {
		return trademarkId;
	}

	public void setTrademarkId(Trademark trademarkId) {
		this.trademarkId = trademarkId;
	}
	
	/**
	 * Determina si la entrada es un item del catalago de apoyo.
	 * 
	 * @return true|false
	 */
	public boolean isSupplyCatalogItem(){
		// The key is trimmed first, so " supply_x" counts as a supply item. The match is
		// case-sensitive, and a null key throws NullPointerException.
		return this.getKey().trim().startsWith(SUPPLY_CATALOG_ITEM_PREFIX);
	}

	@Override
	public String toString() {
		return "TrademarkExtraProperty [trademarkId=" + trademarkId + "]";
	}

	
}
