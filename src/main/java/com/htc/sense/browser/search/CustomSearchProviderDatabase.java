/*
 * Keeps custom search engines in one SQLite table whose shortname column is unique, behind a
 * single shared instance that wraps a SQLiteOpenHelper. Writers pass an 11-element string array
 * that is bound to the columns in the same order that CustomSearchProviderDatabaseFields.columns()
 * returns them, so a queried row can be fed straight back in. The helper creates the table the
 * first time a database is opened, and close() shuts the connection until the next read or write
 * opens it again.
 */
package com.htc.sense.browser.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CustomSearchProviderDatabase {

	final static String LOGTAG = "CustomSearchProviderDatabase";

	final static int DATABASE_VERSION = 1;

	final static String DATABASE_NAME = "custom_search.db";

	final static String CUSTOM_SEARCH_TABLE_NAME = "custom_search";

	/**
	 * Created on the first getInstance call and then shared, so the context given on later calls
	 * is ignored.
	 */
	private static CustomSearchProviderDatabase sInstance;

	private CustomSearchProviderDatabaseHelper mOpenHelper;

	private CustomSearchProviderDatabase(Context context) {
		mOpenHelper = new CustomSearchProviderDatabaseHelper(context);
	}

	/**
	 * The helper opens the database lazily here, and onCreate runs the first time the file is
	 * missing.
	 */
	private SQLiteDatabase getDatabase(boolean writable) {
		return writable ? mOpenHelper.getWritableDatabase() : mOpenHelper.getReadableDatabase();
	}

	public static CustomSearchProviderDatabase getInstance(Context context) {
		if(sInstance==null)
			sInstance = new CustomSearchProviderDatabase(context);
		return sInstance;
	}

	/**
	 * Needs at least 11 elements; a shorter array throws ArrayIndexOutOfBoundsException before
	 * anything is written. Because shortname is UNIQUE, inserting an existing name replaces that
	 * whole row instead of adding a second one.
	 */
	public void addOrUpdateCustomSearchEngine(String[] data) {
		SQLiteDatabase db = getDatabase(true);
		Object[] bindArgs = new Object[] { data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8], data[9],
				data[10]
		};
		db.execSQL(
				"INSERT OR REPLACE INTO custom_search(shortname,keyword,favicon_uri,search_uri,encoding,suggest_uri,search_uri_type,favicon_uri_height,favicon_uri_width,favicon_uri_type,description) VALUES (?,?,?,?,?,?,?,?,?,?,?);",
				bindArgs);
	}

	/**
	 * Returns every row in no fixed order; the caller must close the cursor.
	 */
	public Cursor getCustomSearchEngines() {
		return getDatabase(false).query("custom_search", CustomSearchProviderDatabaseFields.columns(),
				null, null, null, null, null, null);
	}

	/**
	 * String.valueOf turns a null name into the text "null", and the "1" limit returns at most one
	 * row.
	 */
	public Cursor getCustomSearchEngineByName(String shortname) {
		return getDatabase(false).query("custom_search", CustomSearchProviderDatabaseFields.columns(),
				"shortname" + "=?", new String[] { String.valueOf(shortname) }, null, null, null, "1");
	}

	/**
	 * True only when at least one row was removed, e.g. false for a name that was never stored.
	 */
	public boolean deleteCustomSearchEngineByName(String shortname) {
		return getDatabase(true).delete(CUSTOM_SEARCH_TABLE_NAME, "shortname" + "=?",
				new String[] { String.valueOf(shortname) }) > 0;
	}

	public void close() {
		mOpenHelper.close();
	}

	// inner classes

	static private class CustomSearchProviderDatabaseHelper extends SQLiteOpenHelper {

		/* package */CustomSearchProviderDatabaseHelper(Context context) {
			// Passing version 1 does not open the file yet; that happens on the first getDatabase
			// call.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The UNIQUE NOT NULL constraint on shortname is what lets INSERT OR REPLACE act as an
			// update. Every column is TEXT, so the favicon height and width are stored as strings.
			db.execSQL("CREATE TABLE " + CUSTOM_SEARCH_TABLE_NAME + " ("
					+ "shortname" + " TEXT UNIQUE NOT NULL,"
					+ "keyword" + " TEXT,"
					+ "favicon_uri" + " TEXT,"
					+ "search_uri" + " TEXT,"
					+ "encoding" + " TEXT,"
					+ "suggest_uri" + " TEXT,"
					+ "search_uri_type" + " TEXT,"
					+ "favicon_uri_height" + " TEXT,"
					+ "favicon_uri_width" + " TEXT,"
					+ "favicon_uri_type" + " TEXT,"
					+ "description" + " TEXT"
					+ ");");
		}

		/**
		 * Nothing is migrated when the stored version is older than DATABASE_VERSION.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	static final class CustomSearchProviderDatabaseFields {

		static final String LABEL = "shortname";

		static final String KEYWORD = "keyword";

		static final String FAVICON_URI = "favicon_uri";

		static final String SEARCH_URI = "search_uri";

		static final String SEARCH_URI_TYPE = "search_uri_type";

		static final String ENCODING = "encoding";

		static final String SUGGEST_URI = "suggest_uri";

		static final String DESCRIPTION = "description";
		
		static final String FAVICON_URI_HEIGHT = "favicon_uri_height";
		
		static final String FAVICON_URI_WIDTH = "favicon_uri_width";
		
		static final String FAVICON_URI_TYPE = "favicon_uri_type";

		private CustomSearchProviderDatabaseFields() {
		}

		/**
		 * A new array on each call, in the same order as the INSERT column list.
		 */
		static public String[] columns() {
			return new String[] {
					LABEL, KEYWORD, FAVICON_URI, SEARCH_URI, ENCODING, SUGGEST_URI, SEARCH_URI_TYPE, FAVICON_URI_HEIGHT,
					FAVICON_URI_WIDTH, FAVICON_URI_TYPE, DESCRIPTION
			};
		}
	}

}
