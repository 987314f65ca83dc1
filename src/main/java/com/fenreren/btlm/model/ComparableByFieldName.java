package com.fenreren.btlm.model;

/**
 * Matches an entity against a column name and a value, without a query.
 */
public interface ComparableByFieldName {

	boolean equalsByFieldName(String fieldName, Object value);

}
