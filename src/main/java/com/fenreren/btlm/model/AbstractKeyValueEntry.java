package com.fenreren.btlm.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * A key and its value. The key is the row's id for ORMLite: promoter properties are found by it,
 * while the extra-property tables keep their own row id and may repeat a key per owner.
 */
public abstract class AbstractKeyValueEntry implements KeyValueEntry {

	@DatabaseField(columnName = "key", id = true)
	private String key;

	@DatabaseField(columnName = "value")
	private String value;

	public AbstractKeyValueEntry() {
	}

	public AbstractKeyValueEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}
}
