/*
 * Declares operations to save an activation, send a store's activations, and test whether answers
 * hold a choice for an activation id.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Collection;

public interface ActivationQuestionService {
	public void saveActivation(ActivationImpl activation) throws ServiceException;

	/**
	 * Declares no ServiceException, unlike saveActivation.
	 */
	public void sendStoreActivations(Store store);

	public boolean containsChoice(Collection<ActivationQuestionAnswer> answers, Integer activationId);
}
