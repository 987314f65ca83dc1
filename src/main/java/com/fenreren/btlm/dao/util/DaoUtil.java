/*
 * Static helpers that close an ORMLite ConnectionSource without letting errors escape. A null
 * source is skipped and a SQLException from close is only logged. The provider variant also logs
 * any RuntimeException raised while getting or closing the source.
 */
package com.fenreren.btlm.dao.util;

import com.j256.ormlite.support.ConnectionSource;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.ConnectionSourceProvider;
import com.fenreren.btlm.dao.error.DaoException;

import java.sql.SQLException;

public final class DaoUtil {

	public static void closeConnectionSource( ConnectionSource connectionSource ) {
		try {
			if( connectionSource != null ) {
				connectionSource.close();
			}
		} catch( SQLException e ) {
	        Logger.logError( DaoUtil.class.getName(), "closeQuietly::connectionSource", e );
		}
	}
	
	
	/**
	 * Fetches the provider's current source and delegates to closeConnectionSource, so SQL errors
	 * are logged there and runtime errors are logged here.
	 */
	public static void closeConnectionSourceProvider(ConnectionSourceProvider connectionSourceProvider) {
		try {
			closeConnectionSource( connectionSourceProvider.getConnectionSource() );
		} catch (RuntimeException e) {
	        Logger.logError( DaoUtil.class.getName(), "closeQuietly::connectionSourceProvider", e);
		}
	}
}
