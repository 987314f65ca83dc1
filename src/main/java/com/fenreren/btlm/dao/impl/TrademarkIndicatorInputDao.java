/*
 * Persists trademark indicator inputs. saveAll inserts a list in one ORMLite transaction with
 * autocommit turned off around it. findByIndicatorAndValue joins one store trademark's inputs to
 * the exhibition types that carry a given label. sneakyThrow lets saveAll's failures leave
 * undeclared.
 */
package com.fenreren.btlm.dao.impl;

import android.util.Log;

import com.google.inject.Inject;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.ExhibitionType;
import com.fenreren.btlm.model.TrademarkIndicatorInput;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class TrademarkIndicatorInputDao extends BaseDao<TrademarkIndicatorInput, Integer> implements com.fenreren.btlm.dao.TrademarkIndicatorInputDao {


    /**
     * Used by findByIndicatorAndValue, which casts it to this package's ExhibitionTypeDao; a
     * binding of another class would fail there with ClassCastException.
     */
    @Inject
    private com.fenreren.btlm.dao.ExhibitionTypeDao exhibitionTypeDao;

    /**
     * Inserts every input in one transaction, and an empty list commits an empty one. saveAll
     * declares no checked exception, yet failures leave as DaoException.
     */
    @Override
    public void saveAll(final List<TrademarkIndicatorInput> inputs) {
        try {
            try {
                setAutoCommit(false);
                // If any create throws, callInTransaction rolls back, so no input of the batch is
                // kept.
                TransactionManager.callInTransaction(getConnectionSourceProvider().getConnectionSource(), new Callable<Void>() {
                    @Override
                    public Void call() throws DaoException {
                        for (TrademarkIndicatorInput input : inputs) {
                            create(input);
                        }
                        return null;
                    }
                });
            } catch (SQLException e) {
                throw new DaoException(e);
            }
            finally {
                // Runs on success and on failure, so autocommit is on again before any exception
                // leaves.
                setAutoCommit(true);
            }
        } catch (Throwable e) {
            // Rethrows the DaoException, or any unchecked throwable, unchanged.
            throw sneakyThrow(e);
        }
    }

    /**
     * Keeps the rows whose store_trademark_id equals storeTrademarkId and whose exhibition type's
     * label equals label. For example, id 5 returns only store trademark 5's inputs with a
     * matching label.
     */
    @Override
    public List<TrademarkIndicatorInput> findByIndicatorAndValue(Integer storeTrademarkId, String label) throws DaoException {
        QueryBuilder<ExhibitionType, Integer> exhibitionType = ((ExhibitionTypeDao) exhibitionTypeDao).getDao().queryBuilder();
        try {
            exhibitionType.where().eq("label", label);
        } catch (SQLException e) {
            throw new DaoException(e);
        }

        QueryBuilder<TrademarkIndicatorInput, Integer> trademarkIndicatorInput = dao.queryBuilder();
        List<TrademarkIndicatorInput> trademarkIndicatorInputs = null;
        try {
            trademarkIndicatorInput.where().eq("store_trademark_id", storeTrademarkId);
        } catch (SQLException e) {
            throw new DaoException(e);
        }
        try{
            // join links the two tables through their foreign field and ANDs the label condition
            // onto the store_trademark_id filter.
            trademarkIndicatorInputs = trademarkIndicatorInput.join(exhibitionType).query();
        } catch (SQLException e) {
            throw new DaoException(e);
        }

        if(trademarkIndicatorInputs != null){
            for(TrademarkIndicatorInput input : trademarkIndicatorInputs){
                Log.i(getClass().getName(), "result: " + input.getExhibitionTypeId().getLabel());
            }
        }

        // A failed query throws DaoException; an empty list when nothing matches.
        return trademarkIndicatorInputs;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
