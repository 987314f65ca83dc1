package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.dao.error.DaoException;

import java.util.List;

public interface ActivationDao extends GenericDao<Activation, Integer> {

  /**
   * The activations of a trademark that are linked to a store; may throw DaoException.
   */
  public List<Activation> findByTrademarkAndStore(int trademarkId, int storeId) throws DaoException;

}
