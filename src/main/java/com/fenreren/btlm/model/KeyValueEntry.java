package com.fenreren.btlm.model;

public interface KeyValueEntry {

	String getKey();

	void setKey(String key);

	String getValue();

	void setValue(String value);

}
