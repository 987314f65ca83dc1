/*
 * Adds to GenericDao a saveAll for TrademarkQuestionAnswer lists that declares no checked
 * exception.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.TrademarkQuestionAnswer;

import java.util.List;

public interface TrademarkQuestionAnswerDao extends GenericDao<TrademarkQuestionAnswer, Integer> {

  void saveAll(List<TrademarkQuestionAnswer> itemList);

}
