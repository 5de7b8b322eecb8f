/*
 * Stores saved logins in one SQLite table created at schema version 1. query returns either all
 * rows ordered by id or the row with a given id. insertRecord and updateRecord share one helper
 * that maps positional arguments onto column names. Each call opens the database through
 * getReadableDatabase or getWritableDatabase, and returned cursors stay open until the caller
 * closes them.
 */
package com.pelvavel.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the saved logins in one table; ItemLoader reads its columns by index, in this order.
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String TABLE = "records";
	/**
	 * The order serves both as the query projection and as the mapping in values: index 0 is id,
	 * and the rest must match the argument order of insertRecord and updateRecord.
	 */
	private static final String[] COLUMNS = {"id", "title", "type", "source", "description", "logintype", "specific", "username", "password"};

	public DbHelper(Context context) {
		super(context, "easylogin.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, type TEXT, source TEXT,"
				+ " description TEXT, logintype TEXT, specific TEXT, username TEXT, password TEXT)");
	}

	/**
	 * No migration steps exist; the schema version is fixed at 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int getCount() {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
	}

	/** Every record for "all", else the record with this id. */
	public Cursor query(String id) {
		// The literal "all" is reserved and never treated as a record id.
		if ("all".equals(id)) {
			return getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, "id");
		}
		// The id is bound as an argument; an unknown id yields an empty cursor.
		return getReadableDatabase().query(TABLE, COLUMNS, "id = ?", new String[]{id}, null, null, null);
	}

	public long insertRecord(String title, String type, String source, String description, String logintype,
			String specific, String username, String password) {
		return getWritableDatabase().insert(TABLE, null, values(title, type, source, description, logintype, specific, username, password));
	}

	public int updateRecord(String id, String title, String type, String source, String description, String logintype,
			String specific, String username, String password) {
		return getWritableDatabase().update(TABLE, values(title, type, source, description, logintype, specific, username, password),
				"id = ?", new String[]{id});
	}

	public int deleteItem(String id) {
		// Returns rows removed: 0 or 1, since id is the primary key.
		return getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
	}

	public int deleteAll() {
		return getWritableDatabase().delete(TABLE, null, null);
	}

	/**
	 * Maps fields[i] to COLUMNS[i + 1], skipping id so SQLite assigns it: fields[0] is title and
	 * fields[7] is password.
	 */
	private static ContentValues values(String... fields) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < fields.length; i++) {
			values.put(COLUMNS[i + 1], fields[i]);
		}
		return values;
	}
}
