/*
 * Declares data access for IndicatorInput entities, keyed by Long rather than Integer, adding a
 * lookup by storeTrademarkCategoryProductId and indicatorId, two filter queries and a bulk list
 * save.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.dto.IndicatorInputFilter;
import com.fenreren.btlm.dao.error.DaoException;

import java.util.List;

public interface IndicatorInputDao extends GenericDao<IndicatorInput, Long> {

  /**
   * Only findOwnInputs declares DaoException in this interface.
   */
  public List<IndicatorInput> findOwnInputs(int storeTrademarkCategoryProductId, int indicatorId) throws DaoException;

  public List<IndicatorInput> findByFilter(IndicatorInputFilter filter);

  void saveAll(List<IndicatorInput> itemList);

  /**
   * Takes the same IndicatorInputFilter type as findByFilter.
   */
  List<IndicatorInput> findByValueFilter(IndicatorInputFilter filter);

}
