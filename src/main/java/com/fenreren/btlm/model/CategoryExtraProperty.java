package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "CATEGORY_EXTRA_PROPERTY")
public class CategoryExtraProperty extends AbstractKeyValueEntry {

	@DatabaseField(columnName = "category_id", foreign = true)
	private Category categoryId;

	public CategoryExtraProperty() {
	}

	public Category getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Category categoryId) {
		this.categoryId = categoryId;
	}

	public CategoryExtraProperty(String key, String value) {
		super(key, value);
	}

}
