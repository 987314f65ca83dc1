package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.dao.GenericDao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Abstract implementation of GenericDao.
 * Every method does nothing or returns null; subclasses override the ones they support.
 * @param <T> type of the entity this dao is associated with
 * @param <ID> type of the entity's identification field
 */
public abstract class AbstractDao<T, ID extends Serializable> implements GenericDao<T, ID> {

	@Override
	public T findById(ID key) {
		return null;
	}

	@Override
	public T create(T entity) {
		return null;
	}

	@Override
	public List<T> findByField(String fieldName, Object value) {
		// List finders here return null, not an empty list, so callers must null-check before
		// iterating.
		return null;
	}

	@Override
	public List<T> findByFields(Map<String, Object> fieldValues) {
		return null;
	}

	@Override
	public void clearTable() {
	}

	@Override
	public void deleteByField(String idFieldName, ID newId) {
	}

	/**
	 * Ignored by default, so transaction code calling it has no effect on subclasses that keep
	 * this version.
	 */
	@Override
	public void setAutoCommit(boolean autoCommit) {
	}

	@Override
	public T findFirstByField(String fieldName, Object value) {
		return null;
	}

	@Override
	public T findFirstByFields(Map<String, Object> fieldValues) {
		return null;
	}

	@Override
	public List<T> findAll() {
		return null;
	}

	@Override
	public void createOrUpdate(T entity) {
	}

	/**
	 * Returns null rather than zero, so unboxing the result needs a subclass override.
	 */
	@Override
	public Long countAll() {
		return null;
	}

	@Override
	public T update(T entity) {
		return null;
	}

	@Override
	public void clearCache() {
	}

	@Override
	public void delete(T entity) {
	}

}
