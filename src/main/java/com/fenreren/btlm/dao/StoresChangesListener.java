/*
 * Declares one callback that receives a StoresChangesResponse and may throw DaoException.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.dao.error.DaoException;

public interface StoresChangesListener {

  public void applyStoreChanges(StoresChangesResponse changes) throws DaoException;

}
