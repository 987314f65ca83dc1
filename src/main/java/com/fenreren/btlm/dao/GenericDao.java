/*
 * Declares the shared create, read, update, delete, count and cache-clearing contract that the
 * entity DAO interfaces extend, with entity type T and a Serializable id type ID. Each
 * subinterface fixes both types, and most fix ID to Integer.
 */
package com.fenreren.btlm.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.fenreren.btlm.dao.error.DaoException;

public interface GenericDao<T, ID extends Serializable> {

  public Long countAll() throws DaoException;

  public T update(T entity) throws DaoException;

  public T create(T entity) throws DaoException;

  /**
   * delete, findAll and setAutoCommit declare no checked DaoException.
   */
  public void delete(T entity);

  public void createOrUpdate(T entity) throws DaoException;

  public List<T> findAll();

  public List<T> findByField(String fieldName, Object value) throws DaoException;

  /**
   * Takes a map of field names to values, where findByField takes a single name and value.
   */
  public List<T> findByFields(Map<String, Object> fieldValues) throws DaoException;

  public T findFirstByField(String fieldName, Object value) throws DaoException;

  public T findFirstByFields(Map<String, Object> fieldValues) throws DaoException;

  public T findById(ID id) throws DaoException;

  public void clearTable() throws DaoException;

  /**
   * Types the value as ID rather than Object, unlike the find-by-field methods.
   */
  public void deleteByField(String fieldName, ID value) throws DaoException;

  public void clearCache() throws DaoException;

  public void setAutoCommit(boolean autoCommit);

}
