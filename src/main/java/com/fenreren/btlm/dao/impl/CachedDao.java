package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.model.ComparableByFieldName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract DAO that keeps all entities of its delegate in a memory cache
 * and answers field lookups by filtering that {@link List}.
 * @param <T> type of the dao
 * @param <ID> id type of the dao
 */
public abstract class CachedDao<T extends ComparableByFieldName, ID extends Serializable> extends AbstractDao<T, ID> {

	private volatile List<T> cache;

	/**
	 * Retrieves memory cache, loading it from the delegate on first use.
	 * @return dao object <T> list
	 */
	protected List<T> getCache() {
		List<T> result = cache;
		if (result == null) {
			// Double-checked load; the lock is the class object, so all CachedDao subclasses share
			// one lock.
			synchronized (CachedDao.class) {
				result = cache;
				if (result == null) {
					result = getDelegate().findAll();
					cache = result;
				}
			}
		}
		return result;
	}

	/**
	 * Provides the DAO used to fill the memory cache.
	 * @return dao the cache is loaded from
	 */
	protected abstract GenericDao<T, ID> getDelegate();

	@Override
	public List<T> findByField(String fieldName, Object value) {
		List<T> filteredResult = new ArrayList<T>();
		for (T item : getCache()) {
			// Each entity decides the match, so fieldName must be one its equalsByFieldName
			// understands.
			if (item.equalsByFieldName(fieldName, value)) {
				filteredResult.add(item);
			}
		}
		return filteredResult;
	}

	@Override
	public void clearCache() {
		// Dropping the cache makes the next lookup reload everything from the delegate.
		cache = null;
	}

	
}
