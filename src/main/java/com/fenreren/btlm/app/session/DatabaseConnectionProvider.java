/*
 * Gives the data layer its ORMLite connection source: it fetches the DatabaseHelper through
 * OpenHelperManager using the injected context, switches on foreign-key enforcement for the
 * writable database on each call, and returns the helper's source.
 */
package com.fenreren.btlm.app.session;

import com.google.inject.Inject;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.support.ConnectionSource;
import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.dao.ConnectionSourceProvider;

public class DatabaseConnectionProvider implements ConnectionSourceProvider {

	@Inject
	private ContextProvider component;

	@Override
	public ConnectionSource getConnectionSource() {
		DatabaseHelper dbh = OpenHelperManager.getHelper(component.getContext(), DatabaseHelper.class);
		// Enable foreign key constraints
		dbh.getWritableDatabase().execSQL("PRAGMA foreign_keys = ON;");
		return dbh.getConnectionSource();
	}

}
