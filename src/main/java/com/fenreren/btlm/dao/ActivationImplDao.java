/*
 * Declares data access for ActivationImpl entities keyed by Integer, adding a single-result lookup
 * by Activation and Store, a list lookup by Store, and a save.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.dao.error.DaoException;

import java.util.List;

public interface ActivationImplDao extends GenericDao<ActivationImpl, Integer> {

  /**
   * Only findByActivationAndStore declares DaoException; findByStore and saveActivation declare no checked
   * exception.
   */
  ActivationImpl findByActivationAndStore(Activation activation, Store store) throws DaoException;

  /**
   * Returns a list, while the Activation-and-Store lookup returns one entity.
   */
  List<ActivationImpl> findByStore(Store store);

  ActivationImpl saveActivation(ActivationImpl activation);

}
