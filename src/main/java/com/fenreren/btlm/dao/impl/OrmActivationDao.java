/*
 * Finds the activations of one trademark that are linked to one store, by joining activation rows
 * with activation-store rows through ORMLite query builders. Any SQLException is rethrown as
 * DaoException.
 */
package com.fenreren.btlm.dao.impl;

import android.util.Log;

import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.fenreren.btlm.dao.ActivationDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationStore;

import java.sql.SQLException;
import java.util.List;

public class OrmActivationDao extends BaseDao<Activation, Integer> implements ActivationDao {


    @Override
    public List<Activation> findByTrademarkAndStore(int trademark, int storeId) throws DaoException {
        // The inherited dao field is filled from getDao on first use and reused on later calls.
        if (dao == null) {
            dao = getDao();
        }

        try {
            Log.i(getClass().getName(), String.format("store_id=%d, " +
                    "trademark_id=%d", storeId, trademark));

            QueryBuilder<ActivationStore, ?> asQb = DaoManager.createDao(getConnectionSourceProvider().getConnectionSource(),
                    ActivationStore.class).queryBuilder();
            asQb.where().eq("store_id", storeId);

            QueryBuilder<Activation, Integer> qb = dao.queryBuilder();
            qb.where().eq("trademark_id", trademark);

            // The join keeps both where clauses, so only activations with this trademark_id that
            // also have an activation-store row with this store_id come back; with no match the
            // list is empty.
            return qb.join(asQb).query();

        } catch (SQLException ex) {
            throw new DaoException(ex);
        }
    }


}
