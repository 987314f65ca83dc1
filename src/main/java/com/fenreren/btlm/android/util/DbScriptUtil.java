package com.fenreren.btlm.android.util;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fenreren.btlm.common.Logger;

import java.io.IOException;

public final class DbScriptUtil {
	
	/**
	 * Splits the whole asset on ';' and runs each piece as its own statement. A read failure is
	 * logged and rethrown unchecked.
	 */
	public static String[] loadScriptStatements(Context ctx, String scriptName) {
		try {
			return AndroidUtil.readAssetText(ctx, scriptName).split(";");
		} catch (IOException e) {
			Logger.logError("com.fenreren.btlm.common.android.AndroidDbUtil", "scriptAsArrayFromAssets", e);
			throw new RuntimeException(e);
		}		
	}
	
	/**
	 * Statements run in file order with no transaction here. The first SQLException stops the
	 * loop, and the statements already run stay applied.
	 */
	public static void executeScriptFromAssets(Context ctx, String scriptName, SQLiteDatabase db) {
		try {
			String[] sqlStmts = DbScriptUtil.loadScriptStatements(ctx, scriptName);
			Logger.logInfo("com.fenreren.btlm.common.android.AndroidDbUtil", "executeScriptFromAssets - Begin, scriptName: %s", scriptName);
			for (String st : sqlStmts) {
				// The blank piece after a last ';' holds no statement.
				if (st.trim().isEmpty()) {
					continue;
				}
				db.execSQL(st);
				Logger.logInfo("com.fenreren.btlm.common.android.AndroidDbUtil", "executeScriptFromAssets - statement: %s executed", st);
			}			
		} catch (SQLException e) {
			Logger.logError("com.fenreren.btlm.common.android.AndroidDbUtil", "executeScriptFromAssets", e);
			throw new RuntimeException(e);
		}		
	}
}
