// Stands in for New Relic's SQLiteInstrumentation: a pass-through to SQLiteDatabase.
package com.newrelic.agent.android.instrumentation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteInstrumentation {

	public static void execSQL(SQLiteDatabase db, String sql) throws SQLException {
		// New Relic's version times each database call as a metric; this stub only forwards it and
		// records nothing.
		db.execSQL(sql);
	}

	public static long insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
		return db.insert(table, nullColumnHack, values);
	}

	public static long insertOrThrow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) throws SQLException {
		return db.insertOrThrow(table, nullColumnHack, values);
	}

	public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit) {
		return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
	}
}
