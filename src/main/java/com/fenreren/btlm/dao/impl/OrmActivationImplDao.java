/*
 * Reads and writes activation implementations. One method looks them up by activation and store
 * through the store-trademark link, one lists a store's offline ones with a joined query, and one
 * saves an implementation with its answers and choices in one database transaction. During that
 * save, auto-commit is off on this DAO and both child DAOs. SQL failures surface as DaoException.
 */
package com.fenreren.btlm.dao.impl;

import android.util.Log;

import com.google.inject.Inject;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.fenreren.btlm.dao.ActivationImplDao;
import com.fenreren.btlm.dao.ActivationQuestionAnswerDao;
import com.fenreren.btlm.dao.ActivationQuestionChoiceDao;
import com.fenreren.btlm.dao.StoreTrademarkDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.model.ActivationQuestionChoice;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import lombok.SneakyThrows;

public class OrmActivationImplDao extends BaseDao<ActivationImpl, Integer> implements ActivationImplDao {
    @Inject
    private StoreTrademarkDao storeTrademarkDao;
    @Inject
    private ActivationQuestionAnswerDao questionAnswerDao;
    @Inject
    private ActivationQuestionChoiceDao questionChoiceDao;

    /**
     * Switches auto-commit on this DAO and both child DAOs together, so all three writers used by
     * saveActivation share one mode.
     */
    private void setCaching(boolean cached) {
        setAutoCommit(cached);
        questionAnswerDao.setAutoCommit(cached);
        questionChoiceDao.setAutoCommit(cached);
    }

    @Override
    public ActivationImpl findByActivationAndStore(Activation activation, Store store) throws DaoException {

        if (dao == null) {
            dao = getDao();
        }

        QueryBuilder<ActivationImpl, Integer> qb = dao.queryBuilder();
        // The store and the activation's trademark resolve to one StoreTrademark, whose id is the
        // store_trademark_id matched below.
        StoreTrademark storeTrademark = storeTrademarkDao.findByStoreAndTrademark(store, activation.getTrademarkId());

        // With no link between the store and the trademark, no impl can match, so null is returned
        // before any query runs.
        if (storeTrademark == null) {
            return null;
        }

        try {
            qb.where().eq("activation_id", activation.getId()).and().eq("store_trademark_id", storeTrademark.getId());
            PreparedQuery<ActivationImpl> qry = qb.prepare();
            List<ActivationImpl> results = dao.query(qry);

            // Only the first match is returned; any further rows with the same activation and
            // store trademark are ignored.
            if (results != null && !results.isEmpty()) {
                return results.get(0);
            } else {
                return null;
            }
        } catch (SQLException ex) {
            throw new DaoException(ex);
        }

    }

    /**
     * Persists the activation impl object and it's answers and choices
     */
    @Override
    @SneakyThrows
    public ActivationImpl saveActivation(final ActivationImpl activation) {
        // @SneakyThrows lets the checked DaoException from the catch below leave this method
        // without being declared.
        try {
            // Auto-commit goes off before the transaction starts, and the finally block turns it
            // back on even when a write fails.
            setCaching(false);
            // callInTransaction commits when the callable returns and rolls back when it throws,
            // so a failed answer or choice also undoes the activation row.
            TransactionManager.callInTransaction(getConnectionSourceProvider().getConnectionSource(), new Callable() {
                @Override
                public Object call() throws DaoException {
                    return execute();
                }

                public Void execute() throws DaoException {

                    // The parent is written before its answers, and each answer before its
                    // choices, in list order; an empty answer list writes only the activation.
                    create(activation);
                    for (ActivationQuestionAnswer qa : activation.getActivationQuestionAnswerList()) {
                        questionAnswerDao.create(qa);

                        for (ActivationQuestionChoice c : qa.getActivationQuestionChoiceList()) {
                            questionChoiceDao.create(c);
                        }
                    }

                    return null;
                }
            });
        } catch (SQLException ex) {
            throw new DaoException(ex);
        } finally {
            setCaching(true);
        }

        return activation;
    }

    @Override
    @SneakyThrows
    public List<ActivationImpl> findByStore(Store store) {
        try {

            QueryBuilder<StoreTrademark, ?> stQb = DaoManager.createDao(getConnectionSourceProvider().getConnectionSource(),
                    StoreTrademark.class).queryBuilder();
            stQb.where().eq("store_id", store.getId());

            QueryBuilder<Activation, ?> aQb = DaoManager.createDao(getConnectionSourceProvider().getConnectionSource(), Activation.class).queryBuilder();
            // Only activations whose online column is false take part, so an online activation is
            // left out even when its store matches.
            aQb.where().eq("online", false);

            QueryBuilder<ActivationImpl, Integer> qb = getDao().queryBuilder();
            // The two joins keep the impls whose activation is offline and whose store trademark
            // belongs to this store; the log line records how many there are.
            List<ActivationImpl> results = qb.join(aQb).join(stQb).query();

            Log.i(getClass().getName(), "# de activaciones: " + results.size());

            return results;
        } catch (SQLException ex) {
            throw new DaoException(ex);
        }
    }


}
