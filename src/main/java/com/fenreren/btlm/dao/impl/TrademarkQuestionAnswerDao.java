/*
 * Persists trademark question answers. saveAll inserts a whole list in one ORMLite transaction
 * with autocommit switched off around it. Failures leave as DaoException through sneakyThrow,
 * without a throws clause.
 */
package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.misc.TransactionManager;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class TrademarkQuestionAnswerDao extends BaseDao<TrademarkQuestionAnswer, Integer> implements com.fenreren.btlm.dao.TrademarkQuestionAnswerDao {


    /**
     * An empty list runs an empty transaction and stores nothing.
     */
    @Override
    public void saveAll(final List<TrademarkQuestionAnswer> answers) {
        try {
            try {
                setAutoCommit(false);
                // Any create failure rolls back the whole batch, so no answer is kept.
                TransactionManager.callInTransaction(getConnectionSourceProvider().getConnectionSource(), new Callable<Void>() {
                    @Override
                    public Void call() throws DaoException {
                        for (TrademarkQuestionAnswer answer : answers) {
                            create(answer);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                throw new DaoException(e);
            }
            finally {
                // Restores autocommit whether the transaction committed or rolled back.
                setAutoCommit(true);
            }
        } catch (Throwable e) {
            // Rethrows the DaoException, or any unchecked throwable, unchanged even though saveAll
            // declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
