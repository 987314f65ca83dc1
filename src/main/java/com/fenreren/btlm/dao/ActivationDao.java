package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.dao.error.DaoException;

import java.util.List;

public interface ActivationDao extends GenericDao<Activation, Integer> {

  /**
   * Pages through rows by offset and limit, and may throw DaoException.
   */
  public List<Activation> findByRange(int offset, int limit) throws DaoException;

}
