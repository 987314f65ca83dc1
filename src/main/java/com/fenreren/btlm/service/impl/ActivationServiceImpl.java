/*
 * Stores, queries and deletes activation implementations through the DAOs, and uploads a store's
 * saved implementations through the injected ActivationUploader. An activation counts as answered
 * when activationImplDao finds an implementation for that activation and store;
 * markAnsweredIfImplemented and areAllActivationsAnswered both use this test. ActivationTaskQueue
 * is a small worker pool whose threads take Runnables from one shared list.
 */
package com.fenreren.btlm.service.impl;

import android.util.Log;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.ActivationImplDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.model.ActivationQuestionChoice;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.ActivationQuestionService;
import com.fenreren.btlm.service.ActivationUploader;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import com.fenreren.btlm.dao.ActivationDao;
import com.fenreren.btlm.dao.ActivationQuestionAnswerDao;
import com.fenreren.btlm.dao.ActivationQuestionChoiceDao;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.service.ActivationRepository;

/**
 * Sends a store's activations, and serves as the activation repository over the DAOs.
 * markAnsweredIfImplemented and areAllActivationsAnswered print a DaoException instead of
 * throwing it, while the other repository methods rethrow it as ServiceException.
 */
public class ActivationServiceImpl implements ActivationQuestionService, ActivationRepository {

    @Inject
    private ActivationImplDao activationImplDao;

    @Inject
    private ActivationUploader activationQuestionService;

    @Override
    public void saveActivation(ActivationImpl pActivationImpl) throws ServiceException {
        try {
            activationImplDao.saveActivation(pActivationImpl);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    @Override
    public boolean containsChoice(Collection<ActivationQuestionAnswer> questionAnswerList, Integer answer) {
        for (ActivationQuestionAnswer questionAnswer : questionAnswerList) {
            for (ActivationQuestionChoice choice : questionAnswer.getActivationQuestionChoiceList()) {
                if (answer.equals(choice.getChoiceId().getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void sendStoreActivations(Store pStore) {
        try {
            List<ActivationImpl> activationImplList = activationImplDao.findByStore(pStore);

            ActivationTaskQueue activationTaskQueue = new ActivationTaskQueue(0);
            for (ActivationImpl activationImp : activationImplList) {
                try {
                    // Photos are uploaded only after the activation itself is sent. A
                    // ServiceException from either call is printed, and the loop moves on to the
                    // next implementation.
                    activationQuestionService.sendActivation(activationImp);
                    activationQuestionService.uploadPhotos(activationImp);
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Failures outside the per-item loop, such as the lookup by store, are printed and
            // logged as a warning; nothing is thrown to the caller.
            e.printStackTrace();
            Log.w(this.getClass().getName(), "no se pud\u00f3 guardar ");
        }
    }

    /**
     * Fixed-size pool: the constructor starts nThreads daemon workers that share taskQueue, whose
     * own monitor guards every access.
     */
    private class ActivationTaskQueue {

        private final ActivationWorkerThread[] workers;
        private final LinkedList<Runnable> taskQueue = new LinkedList<Runnable>();

        public ActivationTaskQueue(int nThreads) {
            workers = new ActivationWorkerThread[nThreads];
            for (int i = 0; i < nThreads; i++) {
                workers[i] = new ActivationWorkerThread();
                workers[i].start();
            }
        }

        class ActivationWorkerThread extends Thread {

            ActivationWorkerThread() {
                // Daemon workers do not keep the JVM alive once all non-daemon threads have ended.
                setDaemon(true);
            }

            @Override
            public void run() {
                Runnable r;
                while (true) {
                    synchronized (taskQueue) {
                        // The wait sits in a loop so each wakeup rechecks emptiness. Interrupts
                        // are ignored and the worker goes back to waiting.
                        while (taskQueue.isEmpty()) {
                            try {
                                taskQueue.wait();
                            } catch (InterruptedException ignored) {
                            }
                        }
                        // The task is removed while the lock is held but run after it is released,
                        // so other workers can take tasks meanwhile.
                        r = taskQueue.removeFirst();
                    }
                    // If we don't catch RuntimeException,
                    // the pool could leak threads
                    try {
                        Log.d(this.getClass().getName(), "ejecuta 'run' ");
                        r.run();
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }
    }

	
	@Inject
	private ActivationDao activationDao;
	@Inject
	private ActivationQuestionAnswerDao answerDao;
	@Inject
	private ActivationQuestionChoiceDao choiceDao;
	
	@Override
	public void markAnsweredIfImplemented(Activation activation, Store store) {
		try {
			// This only ever sets answered to true; an activation with no implementation keeps
			// whatever flag it already had.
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
			// activationsType is passed as the first, trademark, argument of
			// findByTrademarkAndStore.
			return activationDao.findByTrademarkAndStore(activationsType, storeId);
		} catch (DaoException e) {
			throw new ServiceException(e);
		}
	}
	@Override
	public boolean areAllActivationsAnswered(int activationsType, Store store) {
		// Starts as true, so a null or empty activation list, or a DaoException during the scan,
		// reports all answered.
		boolean salir = true;
		try {
			List<Activation> l = activationDao.findByTrademarkAndStore(activationsType, store.getId());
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
			throw new ServiceException(e);
		}
		
	}
	
	
}
