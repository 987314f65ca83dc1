/*
 * Wraps an OrmLite Dao for one entity type, created lazily from the injected connection source
 * provider, and rethrows each SQLException as a DaoException. Each operation gets the Dao through
 * getDao and delegates to it. Most operations then call closeConnectionSource in a finally block.
 * That call closes the provider's connection source only while the flag set by setAutoCommit is
 * true. The entity class comes from GenericTypeUtils.getTypeArgument on the runtime subclass at
 * index 0, so a concrete subclass such as ActivationStoreDao must fix the type arguments.
 * Single-result lookups go through singleResultOrNull.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.fenreren.btlm.common.GenericTypeUtils;
import com.fenreren.btlm.dao.ConnectionSourceProvider;
import com.fenreren.btlm.dao.GenericDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.dao.error.DaoRuntimeException;
import com.fenreren.btlm.dao.util.DaoUtil;

import lombok.SneakyThrows;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public abstract class BaseDao<T, ID extends Serializable> implements GenericDao<T, ID> {

	/**
	 * Volatile so the double-checked creation in getDao hands other threads a fully built Dao; the
	 * lock is BaseDao.class, which is shared by every subclass.
	 */
	protected volatile Dao<T, ID> dao;

	@Inject
	private ConnectionSourceProvider connectionSourceProvider;

	/**
	 * Starts true, so outside a bulk load every operation that reaches closeConnectionSource
	 * closes the provider's connection source.
	 */
	private boolean cacheEnabled = true;

	protected ConnectionSourceProvider getConnectionSourceProvider() {
		return connectionSourceProvider;
	}

	protected boolean isCacheEnabled() {
		return cacheEnabled;
	}

	/**
	 * Only stores the flag read by isCacheEnabled; false stops closeConnectionSource from closing
	 * anything until the flag is set back to true.
	 */
	@Override
	synchronized public void setAutoCommit(boolean autoCommit) {
		this.cacheEnabled = autoCommit;
	}

	protected void closeConnectionSource() {
		if (isCacheEnabled())
			DaoUtil.closeConnectionSourceProvider(getConnectionSourceProvider());
	}

	/**
	 *
	 * @return the class of the entity type {@code T}
	 */
	private Class<T> getEntityClass() {
		return (Class<T>) GenericTypeUtils.getTypeArgument(getClass(), 0);
	}

	/**
	 * A null or empty list gives null, and one element gives that element; a list of 3 throws
	 * DaoRuntimeException with "Expected 1, but was: 3".
	 */
	private T singleResultOrNull(List<T> list) throws DaoRuntimeException {
		if (list == null || list.size() == 0)
			return null;
		else if (list.size() == 1)
			return list.get(0);
		else
			throw new DaoRuntimeException("Expected 1, but was: " + list.size());
	}

	/**
	 * A SQLException while creating the Dao is rethrown as DaoException and leaves dao null, so
	 * the next call tries to create it again.
	 */
	protected Dao<T, ID> getDao() throws DaoException {
		try {
			/*
			 * Quick check to avoid multithreading lock.
			 */
			if (dao == null)
				synchronized (BaseDao.class) {
					/*
					 * Real check to instantiate the object only once.
					 */
					if (dao == null)
						dao = DaoManager.createDao(getConnectionSourceProvider().getConnectionSource(),
								getEntityClass());
				}
			return dao;
		} catch (SQLException sqlException) {
			throw new DaoException(sqlException);
		}
	}

	/**
	 * create relies on this: any count other than exactly 1 raises DaoException after the insert
	 * has run.
	 */
	protected void checkSingleRowUpdated(int rows) throws DaoException {
		if (rows != 1)
			throw new DaoException("Should have updated just one row, but was: " + rows);
	}

	/**
	 * Returns the same object it was given; the connection source is closed in finally even when
	 * the row-count check throws.
	 */
	@Override
	public T create(T data) throws DaoException {
		try {
			checkSingleRowUpdated(
					getDao().create(data));
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
		return data;
	}

	@Override
	public void createOrUpdate(T data) throws DaoException {
		try {
			getDao().createOrUpdate(data);
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	@Override
	public T update(T data) throws DaoException {
		try {
			checkSingleRowUpdated(
					getDao().update(data));
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}

		return data;
	}

	@Override
	@SneakyThrows
	public void delete(T data) {
		try {
			if (getDao().delete(data) == 0)
				throw new DaoException("Should have deleted just one row");
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	/**
	 * Builds a DELETE filtered on fieldName equal to value; the deleted count is ignored and
	 * closeConnectionSource is not called here.
	 */
	@Override
	public void deleteByField(String fieldName, ID value) throws DaoException {
		try {
			DeleteBuilder<T, ID> deleteBuilder = getDao().deleteBuilder();
			Where<T, ID> where = deleteBuilder.where();
			where.eq(fieldName, value);
			deleteBuilder.delete();
		} catch (SQLException e) {
			throw new DaoException(e);
		}
	}

	/**
	 * Loads every row and deletes them one at a time, so a table of n rows costs one query plus n
	 * deletes; per-row counts are not checked.
	 */
	@Override
	public void clearTable() throws DaoException {
		try {
			List<T> objList = getDao().queryForAll();
			if (objList != null) {
				for (T obj : objList) {
					getDao().delete(obj);
				}
			}

		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	@Override
	public T findById(ID id) throws DaoException {
		try {
			return getDao().queryForId(id);
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	@Override
	@SneakyThrows
	public List<T> findAll() {
		try {
			return getDao().queryForAll();
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	/**
	 * Runs queryForEq inside OrmLite's callBatchTasks; any Exception from the batch, not only
	 * SQLException, is wrapped in DaoException.
	 */
	@Override
	public List<T> findByField(final String fieldName, final Object data) throws DaoException {
		try {
			return getDao().callBatchTasks(new Callable<List<T>>() {
				@Override
				public List<T> call() throws DaoException, SQLException {
					return queryByField();
				}

				public List<T> queryByField() throws DaoException, SQLException {
					return getDao().queryForEq(fieldName, data);
				}
			});
		} catch (SQLException e) {
			throw new DaoException(e);
		} catch (Exception e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	@Override
	public Long countAll() throws DaoException {
		try {
			return getDao().countOf();
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	/**
	 * Reads the whole table and returns its only row, null when the table is empty, or throws
	 * DaoRuntimeException when it holds two or more rows.
	 */
	public T findOnly() throws DaoRuntimeException {
		return singleResultOrNull(findAll());
	}

	/**
	 * Two or more matches throw DaoRuntimeException instead of returning one of them.
	 */
	@Override
	public T findFirstByField(String name, Object data) throws DaoException {
		try {
			return singleResultOrNull(getDao().queryForEq(name, data));
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	@Override
	public T findFirstByFields(Map<String, Object> criteria) throws DaoException {
		try {
			return singleResultOrNull(getDao().queryForFieldValues(criteria));
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	@Override
	public List<T> findByFields(Map<String, Object> criteria) throws DaoException {
		try {
			return getDao().queryForFieldValues(criteria);
		} catch (SQLException e) {
			throw new DaoException(e);
		} finally {
			closeConnectionSource();
		}
	}

	/**
	 * Clears only the Dao's object cache and leaves the connection source as it is.
	 */
	@Override
	public void clearCache() throws DaoException {
		getDao().clearObjectCache();
	}
}
