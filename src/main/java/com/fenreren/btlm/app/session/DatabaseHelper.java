/*
 * Creates and migrates the app's SQLite schema through ORMLite's open helper. A new install builds
 * the schema from the btlm-db-ddl.sql asset. An existing file below version 13 is brought forward
 * by onUpgrade, which runs one numbered step per version. onOpen turns on foreign-key enforcement
 * for writable connections. The helper is obtained through OpenHelperManager, as
 * DatabaseConnectionProvider does.
 */
package com.fenreren.btlm.app.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.DbScriptUtil;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	
	/**
	 * Held so that onCreate can read the DDL script from the app's assets; the schema callbacks
	 * receive the database and connection source but no context.
	 */
	private Context context;

	public DatabaseHelper(Context context) {
		// Version 13 must match the highest case in onUpgrade: raising it without a new case
		// stamps the file with the new number while changing nothing. A fresh install runs only
		// onCreate, never the upgrade steps, so the asset script must already hold every table and
		// column those steps add.
		super(context, "btlm-db.db", null, 13);
		this.context = context;
	}
	
	private void executeScript(String scriptName, SQLiteDatabase db) {
		// Runs the named asset script through DbScriptUtil on the database handed to the callback,
		// using the stored context to reach the assets.
		DbScriptUtil.executeScriptFromAssets(context, scriptName, db);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		executeScript("btlm-db-ddl.sql", db);
		db.execSQL("PRAGMA foreign_keys=ON;");
	}

	// Every migration after oldVersion up to newVersion is applied in order
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Logger.logInfo("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade - oldVersion: %d, newVersion: %d", oldVersion, newVersion);
		// Equal versions or a downgrade skip every step.
		if (oldVersion < newVersion) {
			// Each step after oldVersion runs in turn, so a jump such as 10 to 13 runs the
			// version-11, version-12 and version-13 steps.
			for (int version = oldVersion + 1; version <= newVersion; version++)
			switch (version) {
				case 2: {
					// Failures are logged and rethrown, so the upgrade is rolled back and the
					// database keeps its old version until the upgrade succeeds.
					try {
						db.execSQL("ALTER TABLE TRADEMARK ADD COLUMN min_check_in_distance INTEGER;");
						db.execSQL("ALTER TABLE PRODUCT ADD COLUMN trademark_id INTEGER  REFERENCES TRADEMARK(id);");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 3: {
					// Step 3 repeats the two columns from step 2. On a database that already went
					// through step 2, each repeat fails with a duplicate-column error, which the
					// inner catches log and skip. A failure adding battery_level still reaches the
					// outer catch and aborts the upgrade.
					try {
						db.execSQL("ALTER TABLE CHECK_IN ADD COLUMN battery_level DECIMAL(1,2);");
						try {
							db.execSQL("ALTER TABLE TRADEMARK ADD COLUMN min_check_in_distance INTEGER;");
						} catch (Exception e) {
							Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						}
						
						try {
							db.execSQL("ALTER TABLE PRODUCT ADD COLUMN trademark_id INTEGER  REFERENCES TRADEMARK(id);");
						} catch (Exception e) {
							Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 4: {
					try {
						db.execSQL("ALTER TABLE CHECK_OUT ADD COLUMN is_synchronized BOOLEAN;");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 5: {
					try {
						db.execSQL("ALTER TABLE STORE_TRADEMARK_CATEGORY_PRODUCT ADD COLUMN stock bigint(19);");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 6: {
					try {
						// There is no IF NOT EXISTS, so an existing STORE_PRODUCT_INDICATOR table
						// makes this step throw and fail the whole upgrade.
						db.execSQL("CREATE TABLE STORE_PRODUCT_INDICATOR(\n" +
							"    id       INTEGER NOT NULL PRIMARY KEY,\n" +
							"    store_id INTEGER NOT NULL,\n" +
							"    indicator_id INTEGER NOT NULL,\n" +
							"    product_id INTEGER NOT NULL,\n" +
							"    FOREIGN KEY (store_id) REFERENCES STORE(id),\n" +
							"    FOREIGN KEY (indicator_id) REFERENCES INDICATOR(id),\n" +
							"    FOREIGN KEY (product_id) REFERENCES PRODUCT(id));");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 7: {
					try {
						db.execSQL("CREATE TABLE ACTIVATION_STORE(\n" +
							"    id      INTEGER NOT NULL PRIMARY KEY,\n" +
							"    store_id INTEGER NOT NULL,\n" +
							"    activation_id INTEGER NOT NULL,\n" +
							"    FOREIGN KEY (store_id) REFERENCES STORE(id),\n" +
							"    FOREIGN KEY (activation_id) REFERENCES ACTIVATION(id)\n" +
							");");
						db.execSQL("ALTER TABLE ACTIVATION ADD COLUMN online int(1);");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 8: {
					try {
						db.execSQL("ALTER TABLE TRADEMARK ADD COLUMN min_check_out_distance INTEGER;");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 9: {
					try {
						// The DEFAULT gives rows that existed before this step an empty list_price
						// rather than NULL. Steps 10 to 12 do the same: for example, stores saved
						// before version 10 read deleted = 0.
						db.execSQL("ALTER TABLE STORE_TRADEMARK_CATEGORY_PRODUCT ADD COLUMN list_price VARCHAR(255) DEFAULT '';");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 10: {
					try {
						db.execSQL("ALTER TABLE STORE ADD COLUMN deleted INTEGER DEFAULT 0;");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 11: {
					try {
						db.execSQL("ALTER TABLE ACTIVATION_QUESTION_ANSWER add COLUMN value_string VARCHAR(512) DEFAULT '';");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 12: {
					try {
						db.execSQL("ALTER TABLE `ACTIVATION` ADD COLUMN `special` INT(1) DEFAULT 0;");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				case 13: {
					try {
						// Backticks quote the time column name, a quoting form SQLite accepts for
						// identifiers.
						db.execSQL("CREATE TABLE TRACKING_LOCATION (\n" +
							"    id INTEGER NOT NULL PRIMARY KEY,\n" +
							"    longitude DECIMAL,\n" +
							"    latitude DECIMAL,\n" +
							"    `time` INTEGER,\n" +
							"    in_site  INT(1) DEFAULT 0\n" +
							");");
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logError("com.fenreren.btlm.app.util.DatabaseHelper", "onUpgrade", e);
						throw new RuntimeException(e);
					}
					break;
				}
				// Reached only by a version number that has no step, such as one above 13, and
				// that version then changes nothing.
				default:
					break;
				}
		}
	}

	@Override
	public void close() {
		super.close();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// This runs on every open, not just at creation, because SQLite enforces foreign keys per
		// connection; read-only opens are left as they are.
		if (!db.isReadOnly()) {
			// Enable foreign key constraints
			db.setForeignKeyConstraintsEnabled(true);
		}
	}

}
