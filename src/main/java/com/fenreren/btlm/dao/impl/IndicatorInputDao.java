/*
 * Persists and queries IndicatorInput rows keyed by Long through the ORMLite dao returned by
 * getDao(). saveAll writes a whole list inside one ORMLite transaction, and picks insert or update
 * for each element by whether its id is null. The finders build where clauses on
 * store_trademark_category_product_id and indicator_id, plus further columns. Methods that do not
 * declare DaoException still throw it, and any other failure, through throwUnchecked.
 */
package com.fenreren.btlm.dao.impl;

import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.dto.IndicatorInputFilter;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * IndicatorInput DAO implementation.
 */
public class IndicatorInputDao
		extends BaseDao<IndicatorInput, Long>
		implements com.fenreren.btlm.dao.IndicatorInputDao {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void saveAll(final List<IndicatorInput> inputList) {
		// The outer catch hands every throwable, including the checked DaoException, to
		// throwUnchecked, so saveAll can throw it without declaring it.
		try {
			try {
				// Auto-commit is set to false before the transaction starts, and the finally block
				// below sets it back to true whether the transaction returns or throws.
				setAutoCommit(false);
				// ORMLite's TransactionManager commits when the callable returns and rolls back
				// when it throws, so a failure on any element undoes the earlier inserts and
				// updates of this call.
				TransactionManager.callInTransaction(getConnectionSourceProvider().getConnectionSource(),
						new Callable<Void>() {
							@Override
							public Void call() throws DaoException {
								// inputs without id are inserted, the rest are updated
								int inserts = 0;
								int updates = 0;
								for (IndicatorInput indicatorInput : inputList) {
									// A null id marks a new row. For example, three inputs with
									// ids null, 5 and 9 give one create and two updates, logged as
									// inserts: 1, updates: 2.
									if (indicatorInput.getId() == null) {
										create(indicatorInput);
										inserts++;
									} else {
										update(indicatorInput);
										updates++;
									}
								}
								Logger.logInfo("com.fenreren.btlm.dao.impl.OrmLiteIndicatorInputDao",
										"persist(indicatorInputList) - inserts: %d, updates: %d", inserts, updates);
								return null;
							}
						}
						);
			} catch (SQLException e) {
				Logger.logError("com.fenreren.btlm.dao.impl.OrmLiteIndicatorInputDao", "persist", e);
				// The SQL failure is wrapped so callers see a DaoException; the outer catch then
				// rethrows it unchecked.
				throw new DaoException(e);
			} finally {
				setAutoCommit(true);
			}
		} catch (Throwable t) {
			// throwUnchecked never returns; the throw in front tells the compiler that this path
			// ends here.
			throw throwUnchecked(t);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IndicatorInput> findOwnInputs(int storeTrademarkCatProductId, int indicatorId) throws DaoException {
		try {
			// Matches the given product and indicator and requires competition_product_id to be
			// NULL, so rows tied to a competition product are left out.
			Where<IndicatorInput, Long> where = getDao().queryBuilder().where();
			where.eq("store_trademark_category_product_id", storeTrademarkCatProductId)
				.and()
				.eq("indicator_id", indicatorId)
				.and()
				.isNull("competition_product_id");
			PreparedQuery<IndicatorInput> preparedQuery = where.prepare();
			return getDao().query(preparedQuery);
		} catch (SQLException e) {
			Logger.logError("com.fenreren.btlm.dao.impl.OrmLiteIndicatorInputDao", "findByStoreTmCatProductAndIndicatorAndNullCompetition", e);
			// Unlike the other finders, this one declares DaoException and throws it as a checked
			// exception.
			throw new DaoException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IndicatorInput> findByFilter(IndicatorInputFilter filter) {
		try {
			try {
				Where<IndicatorInput, Long> where = getDao().queryBuilder().where();
				// Both ids are always compared with eq; the two optional ids below switch between
				// eq and IS NULL.
				Where<IndicatorInput, Long> where2 = where.eq("store_trademark_category_product_id", filter.getStoreTrademarkCategoryProductId())
					.and()
					.eq("indicator_id", filter.getIndicatorId());
				// A null filter field is not a wildcard: it requires the column to be NULL, since
				// an equality test never matches SQL NULL. For example, exhibitionTypeId null and
				// competitionProductId 4 add exhibition_type_id IS NULL AND competition_product_id
				// = 4.
				Where<IndicatorInput, Long> where3 = filter.getExhibitionTypeId() == null ? 
						where2.and().isNull("exhibition_type_id") :
						where2.and().eq("exhibition_type_id",
								filter.getExhibitionTypeId());
				Where<IndicatorInput, Long> where4 = filter.getCompetitionProductId() == null ?
						where3.and().isNull("competition_product_id") :
						where3.and().eq("competition_product_id",
								filter.getCompetitionProductId());
				PreparedQuery<IndicatorInput> preparedQuery = where4.prepare();
				return getDao().query(preparedQuery);
			} catch (SQLException e) {
				Logger.logError("com.fenreren.btlm.dao.impl.OrmLiteIndicatorInputDao", "findByFilter", e);
				throw new DaoException(e);
			}
		} catch (Throwable t) {
			throw throwUnchecked(t);
		}
	}

	@Override
	public List<IndicatorInput> findByValueFilter(IndicatorInputFilter filter) {
		try {
			try {
				QueryBuilder<IndicatorInput, Long> queryBuilder = getDao().queryBuilder();
				// The chain is attached to queryBuilder, which is the object prepared below. The
				// filter value is truncated with intValue and compared as a double, so 3.7 matches
				// rows whose value is 3.0. A null value throws NullPointerException, which passes
				// through the outer catch.
				Where<IndicatorInput, Long> where = queryBuilder.where().eq("store_trademark_category_product_id", filter.getStoreTrademarkCategoryProductId())
						.and()
						.eq("indicator_id", filter.getIndicatorId())
						.and()
						.eq("value", (double) filter.getValue().intValue());
						
				PreparedQuery<IndicatorInput> preparedQuery = queryBuilder.prepare();
				return getDao().query(preparedQuery);
			} catch (SQLException e) {
				Logger.logError("com.fenreren.btlm.dao.impl.OrmLiteIndicatorInputDao", "findByFilterNoClasified", e);
				throw new DaoException(e);
			}
		} catch (Throwable t) {
			throw throwUnchecked(t);
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws E {
		// The cast to E is erased at runtime, so the original throwable propagates unchanged while
		// callers infer E as RuntimeException.
		throw (E) throwable;
	}
}
