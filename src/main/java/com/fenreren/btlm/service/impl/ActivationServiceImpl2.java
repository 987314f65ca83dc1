package com.fenreren.btlm.service.impl;

import android.util.Log;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.ActivationDao;
import com.fenreren.btlm.dao.ActivationImplDao;
import com.fenreren.btlm.dao.ActivationQuestionAnswerDao;
import com.fenreren.btlm.dao.ActivationQuestionChoiceDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.model.ActivationQuestionChoice;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.ActivationRepository;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

/**
 * Activation repository over the DAOs. linkToStore and isActivatedIn print a DaoException instead
 * of throwing it, while the other methods rethrow it as ServiceException.
 */
public class ActivationServiceImpl2 implements ActivationRepository {
	
	@Inject
	private ActivationDao activationDao;
	@Inject
	private ActivationImplDao activationImplDao;
	@Inject
	private ActivationQuestionAnswerDao answerDao;
	@Inject
	private ActivationQuestionChoiceDao choiceDao;
	
	@Override
	public void linkToStore(Activation activation, Store store) {
		try {
			// A null result leaves the activation's answered flag as it was.
			ActivationImpl impl = activationImplDao.findByActivationAndStore(activation, store);
			if(impl != null) {
				Log.i(this.getClass().getName(), "cambia para <<<  " + activation.getId() + ", " + impl.getId());
				activation.setAnswered(true);
			}
		} catch (DaoException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public List<Activation> getActivations(int activationsType, int storeId) throws ServiceException {
		try {
			return activationDao.findByRange(activationsType, storeId);
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
	}
	@Override
	public boolean isActivatedIn(int activationsType, Store store) {
		// Starts as true, so a null or empty list, or a DaoException, yields true.
		boolean salir = true;
		try {
			List<Activation> l = activationDao.findByRange(activationsType, store.getId());
			if(l != null && !l.isEmpty())
				for (Activation a : l) {
					// stops at the first activation that has no implementation for the store
					if (activationImplDao.findByActivationAndStore(a, store) == null) {
						salir = false;
						break;
					}
				}
		} catch (DaoException e) {
			e.printStackTrace();
		}
		return salir;
	}

	@Override
	public void deleteActivation(ActivationImpl activation) throws ServiceException {
		try {
			// Each answer's choices are deleted before the answer, and the implementation itself
			// is deleted last.
			List<ActivationQuestionAnswer> answers = answerDao.findByField("activation_impl_id", (Object) activation.getId());
			for (ActivationQuestionAnswer ans : answers) {
				List<ActivationQuestionChoice> choices = choiceDao.findByField("activation_question_answer_id", (Object) ans.getId());
				for (ActivationQuestionChoice choice : choices) {
					choiceDao.delete(choice);
				}
				answerDao.delete(ans);
			}
			activationImplDao.delete(activation);
		} catch (DaoException e) {
			e.printStackTrace();
			// Here a DAO failure is both printed and rethrown.
			throw new ServiceException(e);
		}
		
	}
	
	
}
