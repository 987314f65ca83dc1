/*
 * Loads a store trademark with its activations, categories, indicator configuration or questions,
 * recomputes its statuses, deletes dependent records, and checks whether indicator input and
 * questionnaire are complete.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface StoreTrademarkService {

	/**
	 * Takes the store trademark id and the activation id.
	 */
	StoreTrademark getWithActivations(int storeTrademarkId, int activationId) throws ServiceException;

	void deleteActivations(StoreTrademark storeTrademark) throws ServiceException;

	/**
	 * Returns a StoreTrademark rather than void, so the computed result is what callers get back.
	 */
	StoreTrademark computeStatuses(StoreTrademark storeTrademark) throws ServiceException;

	/**
	 * The parameter is named moduleId, and the result is a list.
	 */
	List<StoreTrademark> getByStore(int moduleId) throws ServiceException;

	/**
	 * deletePhotos, deleteIndicatorInputs and deleteAnswers are keyed by a string code, unlike the
	 * id-based getters.
	 */
	void deletePhotos(String code) throws ServiceException;

	StoreTrademark getWithCategories(int id) throws ServiceException;

	void deleteWithCategories(StoreTrademark storeTrademark) throws ServiceException;

	void deleteIndicatorInputs(String code) throws ServiceException;

	void deleteAnswers(String string) throws ServiceException;

	/**
	 * One of two indicator-input completeness checks; both take a store trademark id.
	 */
	boolean isIndicatorInputComplete(int storeTrademarkId) throws ServiceException;

	StoreTrademark getWithIndicatorConfig(int storeTrademarkId) throws ServiceException;

	/**
	 * Takes a store trademark id.
	 */
	boolean isTrademarkIndicatorInputComplete(int storeTrademarkId) throws ServiceException;

	StoreTrademark getWithQuestions(int storeTrademarkId) throws ServiceException;

	/**
	 * Takes a store trademark id.
	 */
	boolean isQuestionnaireComplete(int storeTrademarkId) throws ServiceException;
}
