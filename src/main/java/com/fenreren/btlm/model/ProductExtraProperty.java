package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PRODUCT_EXTRA_PROPERTY")
public class ProductExtraProperty extends AbstractKeyValueEntry {

	@DatabaseField(columnName = "product_id", foreign = true)
	private Product productId;

	public ProductExtraProperty() {
	}

	public Product getProductId() {
		return productId;
	}

	public void setProductId(Product productId) {
		this.productId = productId;
	}

	public ProductExtraProperty(String key, String value) {
		super(key, value);
	}

}
