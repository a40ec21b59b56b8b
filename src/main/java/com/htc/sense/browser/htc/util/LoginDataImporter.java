/*
 * Imports saved logins once from the old "webview.db" database into WebViewDatabase, with each
 * password encrypted through a BrowserWebView and stored as Base64. startImport guards itself with
 * a SharedPreferences flag, reads the old password table joined with its form data, and folds rows
 * with the same password id into one map. Each map passes through commitData, which calls
 * prepareForCommit to encrypt the password and fix up the realm and action URL, and then addLogin.
 * mEncryptHelper exists only while startImport runs, so encryptAsBase64 depends on being called
 * from inside it. DBTableInfo records column names and type codes taken from a cursor or from a
 * table's schema.
 */
package com.htc.sense.browser.htc.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;

import com.htc.sense.browser.BrowserWebView;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.quateza.swe.WebViewDatabase;

public class LoginDataImporter {
	
	private static final boolean DEBUG = false;

	private static final String TAG = "LDataImport";
	private static final String DB_LOGIN_OLD = "webview.db";
	private static final String DB_LOGIN_NEW = "Login Data";
	private static final String PREF_KEY = "data_imported";
	
	/**
	 * Wraps the web view's encryption so the password path does not need the BrowserWebView
	 * outside startImport.
	 */
	private interface EncryptHelper{
		public byte[] encrypt(byte[] plaintext);
	}

	private static final String TABLE_LOGINS = "logins";
	
	private static final String KEY_ORIGIN_URL = "origin_url";
	private static final String KEY_SIGNON_RELM = "signon_realm";
	private static final String KEY_USERNAME_ELEMENT = "username_element";
	private static final String KEY_USERNAME_VALUE = "username_value";
	private static final String KEY_PASSWORD_VALUE = "password_value";
	private static final String KEY_SSL_VALID = "ssl_valid";
	private static final String KEY_ACTION_URL = "action_url";
	
	/**
	 * The left join keeps every password row; when no form field value equals the username on a
	 * URL starting with the host, the URL and element name come back NULL. A login can match
	 * several form fields, giving several rows with one id, and ordering by id keeps those rows
	 * together.
	 */
	private static final String Q_JOIN_TABLES_FROM_OLD_DB = "select pw._id as id, ac.url as " 
					   + KEY_ORIGIN_URL 
					   + ", pw.host as " 
					   + KEY_SIGNON_RELM 
					   + ", ac.name as " 
					   + KEY_USERNAME_ELEMENT 
					   + ", pw.username as " 
					   + KEY_USERNAME_VALUE 
					   + ", pw.password as " 
					   + KEY_PASSWORD_VALUE 
					   + " from password pw"
					   + " left join " 
					   + "(select data.name, data.value, url.url from formdata data, formurl url where data.urlid = url._id)"
					   + " ac on ac.value = pw.username and ac.url like pw.host||'%'"
					   + " order by id";
	
	private DBHelper formDataDBHelper = null;
	private DBHelper loginDataDBHelper = null;
	
	private Context mContext = null;
	private EncryptHelper mEncryptHelper = null;
	
	public LoginDataImporter(Context ctx){
		mContext = ctx;
		formDataDBHelper = new DBHelper(mContext, DB_LOGIN_OLD);
		try{
			// The new database lives under the app's "webview" directory as "Login Data"; if its
			// path cannot be resolved the helper stays null and startImport returns false.
			loginDataDBHelper = new DBHelper(mContext, mContext.getDir("webview", 0).getCanonicalPath() + File.separator + DB_LOGIN_NEW);
		}catch (Exception e) {
			loginDataDBHelper = null;
			Log.w(TAG, "error!", e);
		}
	}

	private class DBHelper extends SQLiteOpenHelper{

		public DBHelper(Context context, String name) {
			// The empty callbacks mean opening a file with these helpers never creates or changes
			// a table; an old file that does not match version 100 is opened as it is.
			super(context, name, null, 100);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
		
	}

	/**
	 * start the data transfer
	 * 
	 * @param wv the web view used to encrypt the imported passwords
	 * @return true if login data was read from the old database
	 */
	public boolean startImport(final BrowserWebView wv) {
		
		boolean ret = false;
		SharedPreferences sp = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		// The flag is written before the old file is checked, so an import is tried at most once
		// per preferences file, whether it finds data, finds nothing or fails.
		if(sp.contains(PREF_KEY)){
			return ret;
		}
		sp.edit().putBoolean(PREF_KEY, true).apply();

		// check old db file
		File f = mContext.getDatabasePath(DB_LOGIN_OLD);
		if(!f.exists() || loginDataDBHelper == null){
			return ret;
		}
		
		SQLiteDatabase formDataDB = null;
		SQLiteDatabase loginDataDB = null;
		Cursor cursorLogin = null;
		
		mEncryptHelper = new EncryptHelper() {
			
			@Override
			public byte[] encrypt(byte[] plaintext) {
				// The captured web view does the encryption; startImport's caller chooses it.
				return wv.encrypt(plaintext);
			}
		};
		
		try{
			formDataDB = formDataDBHelper.getReadableDatabase();
			
			/** rows with the same id belong to one login, only the first one is used **/
			cursorLogin = formDataDB.rawQuery(Q_JOIN_TABLES_FROM_OLD_DB, null);
			
			if(cursorLogin.moveToFirst()){
				// Column names come from the first row; each row's own types pick the values, so a
				// NULL column is skipped for that login only.
				DBTableInfo tbLogins = DBTableInfo.parseTableInfo(cursorLogin);
				String[] columns = tbLogins.getColumns();
				int max = tbLogins.getColumnCount();
				
				HashMap<String, Object> rowData = new HashMap<String, Object>();
				
				// ref starts at -1 so the first row always opens a new group. Trace with ids 3, 3,
				// 5: the first 3 fills rowData, the second 3 drops the username element, 5 commits
				// login 3 and refills, and the final check after the loop commits login 5.
				int cur, ref = -1;
				do{
					// Column 0 is the id; the copy loop starts at 1, so the id never reaches
					// rowData.
					cur = cursorLogin.getInt(0);
					
					if(ref != cur){
						if(!rowData.isEmpty()){
							// commitData writes through WebViewDatabase, so the null database
							// passed here is never opened.
							commitData(loginDataDB, null, rowData);
							rowData.clear();
						}
						ref = cur;
						// Only INTEGER and STRING values are copied; NULL, float and blob cells
						// are left out, so later lookups of those keys get null.
						for (int i = 1; i < max; i++) {
							String column = columns[i];
							
							// switch column type
							switch (cursorLogin.getType(i)) {
							case DBTableInfo.TYPE_INTEGER:
								rowData.put(column, cursorLogin.getInt(i));
								break;
								
							case DBTableInfo.TYPE_VARCHAR:
								rowData.put(column, cursorLogin.getString(i));
								break;
							}
						}
					}else{
						/**
						 *  the same record matched more than one form entry,
						 *  so the username element is dropped
						 */
						rowData.remove(KEY_USERNAME_ELEMENT);
					}
					// loop while there is more row to read.
				}while(cursorLogin.moveToNext());
				
				if(!rowData.isEmpty()){
					commitData(loginDataDB, null, rowData);
					rowData.clear();
				}
				// Set only after every group is committed; an exception on any row skips this and
				// the method returns false.
				ret = true;
			}
			
		} catch (Exception e) {
			Log.e(TAG, "error!", e);
		} finally{
			// A cursor exists only if the database opened, so closing it inside this check covers
			// every case.
			if(formDataDB != null){
				if(cursorLogin != null){
					cursorLogin.close();
				}
				formDataDB.close();
			}
		}
		
		// Cleared so later encryptAsBase64 calls return null instead of using a web view the
		// caller no longer expects to be used.
		mEncryptHelper = null;
		return ret;
	}
	
	private String encryptAsBase64(String text){
		String encoded = null;
		// A null password, or a call outside startImport, gives a null result rather than an
		// encrypted one.
		if(mEncryptHelper != null && text != null){
			byte[] utf8 = text.getBytes(Charset.forName("UTF-8"));
			byte[] encPswdBa = mEncryptHelper.encrypt(utf8);
			// NO_WRAP keeps the Base64 text on one line with no line breaks.
			encoded = Base64.encodeToString(encPswdBa, Base64.NO_WRAP);
		}
		return encoded;
	}
	
	private void prepareForCommit(Map<String, Object> data){
		
		// encrypt
		String pw = (String) data.get(KEY_PASSWORD_VALUE);
		String encrypted = encryptAsBase64(pw);
		data.put(KEY_PASSWORD_VALUE, encrypted);
		
		// decide ssl valid as per signon_realm
		String host = (String) data.get(KEY_SIGNON_RELM);
		if(URLUtil.isHttpsUrl(host)){
			data.put(KEY_SSL_VALID, new Integer(1));
		}
		
		// correct the relm 
		if(!host.endsWith("/")){
			host += "/";
			data.put(KEY_SIGNON_RELM, host);
		}
		
		// correct action url 
		data.put(KEY_ACTION_URL, host);
	}
	
	// common method to commit data
	private long commitData(SQLiteDatabase db, DBTableInfo tableInfo, Map<String, Object> rowData){
		// Always returns 0; the database and table arguments are not used.
		long ret = 0;
		
		prepareForCommit(rowData);
		// the login is added through WebViewDatabase.addLogin
		WebViewDatabase wvDB = WebViewDatabase.getInstance(mContext);
		String origin = (String) rowData.get(KEY_ORIGIN_URL);
		String singon_realm = (String) rowData.get(KEY_SIGNON_RELM);
		String user_elem = (String) rowData.get(KEY_USERNAME_ELEMENT);
		String user_val = (String) rowData.get(KEY_USERNAME_VALUE);
		// The old tables hold no password field name, so none is passed.
		String pw_elem = null;
		String pw_val = (String)rowData.get(KEY_PASSWORD_VALUE);
		String action = (String) rowData.get(KEY_ACTION_URL);

		wvDB.addLogin(origin, singon_realm, user_elem, user_val, pw_elem, pw_val, action);
		return ret;
	}

	/**
	 * Builds a row holding every column of tableInfo, filling gaps by type: a missing INTEGER
	 * becomes 0, a missing VARCHAR becomes "", and a missing BLOB becomes SQL NULL. A column whose
	 * type is none of these three is left out of the result.
	 */
	private ContentValues createRow(DBTableInfo tableInfo, Map<String, Object> rowData){
		int max = tableInfo.getColumnCount();
		String[] columns = tableInfo.getColumns();
		ContentValues ret = new ContentValues(max);
		
		int type;
		String column;
		Object value;
		for (int i = 0; i < max; i++) {
			column = columns[i];
			type = tableInfo.getColumnType(i);
			value = rowData.get(column);
			
			// cache value and put in to ContentValues as per its corresponding type
			switch (type) {
			case DBTableInfo.TYPE_INTEGER:
				
				if(value == null) value = new Integer(0);
				ret.put(column, (Integer)value);
				break;
				
			case DBTableInfo.TYPE_VARCHAR:
				
				if(value == null) value = "";
				ret.put(column, (String)value);
				break;
				
			case DBTableInfo.TYPE_BLOB:
				
				if(value == null){
					ret.putNull(column);
				}else{
					ret.put(column, (byte[])value);
				}
				break;
				
			}
		}
		return ret;
	}
	
	/**
	 * The type constants are Cursor field type codes, so types from a cursor and types converted
	 * from a schema compare the same way.
	 */
	private static class DBTableInfo{
		
		public static final int TYPE_INTEGER = Cursor.FIELD_TYPE_INTEGER;
		public static final int TYPE_VARCHAR = Cursor.FIELD_TYPE_STRING;
		public static final int TYPE_BLOB = Cursor.FIELD_TYPE_BLOB;
		
		private String mTableName = null;
		private String[] columns = null;
		private int[] types = null;
		
		private static final String COLUMN_NAME = "name";
		private static final String COLUMN_TYPE = "type";
		
		private DBTableInfo(String tbName){
			mTableName = tbName;
		}
		
		public static DBTableInfo parseTableInfo(String tbName, SQLiteDatabase db){
			DBTableInfo ret = null;
			// table_info gives one row per column, with its name and declared type; a table with
			// no columns or no such table returns null.
			Cursor cursor = db.rawQuery("pragma table_info(" + tbName + ")", null);
			if(cursor.moveToFirst()){
				ret = new DBTableInfo(tbName);
				int indexName = cursor.getColumnIndex(COLUMN_NAME);
				int indexType = cursor.getColumnIndex(COLUMN_TYPE);
				
				int size = cursor.getCount();
				String[] columnNames = new String[size];
				int[] columnTypes = new int[size];
				
				for (int i = 0; i < size; i++) {
					columnNames[i] = cursor.getString(indexName);
					columnTypes[i] = ret.convertType(cursor.getString(indexType));
					cursor.moveToNext();
				}
				
				ret.columns = columnNames;
				ret.types = columnTypes;
				cursor.close();
			}else{
				cursor.close();
			}
			return ret;
		}
		
		public static DBTableInfo parseTableInfo(Cursor cursor){
			DBTableInfo ret = null;
			// An empty result has no row to read types from, so null is returned and callers must
			// check the cursor first.
			if(cursor.getCount() == 0) return ret;
			
			ret = new DBTableInfo("");
			ret.columns = cursor.getColumnNames();
			
			int size = cursor.getColumnCount();
			int[] columnTypes = new int[size];
			
			for (int i = 0; i < size; i++) {
				// The types come from whatever row the cursor is on, so a NULL cell there makes
				// that column FIELD_TYPE_NULL.
				columnTypes[i] = cursor.getType(i);
			}
			ret.types = columnTypes;
			
			return ret;
		}
		
		/**
		 * The index of a matching name is the result: NULL 0, INTEGER 1, FLOAT 2, VARCHAR 3, BLOB
		 * 4, which equal Cursor's FIELD_TYPE codes with VARCHAR as STRING. The match is exact and
		 * case-sensitive, so "TEXT" or "integer" map to 0.
		 */
		private int convertType(String type){
			String[] typeValues = {"NULL", "INTEGER", "FLOAT", "VARCHAR", "BLOB"};
			int ret = 0;
			for (int i = 0; i < typeValues.length; i++) {
				String element = typeValues[i];
				if(element.equals(type)){
					ret = i;
					break;
				}			
			}
			return ret;
		}

		public String getTableName() {
			return mTableName;
		}

		public int getColumnCount(){
			return columns.length;
		}
		
		public final String[] getColumns() {
			return columns;
		}
		
		public String getColumnName(int index){
			return columns[index];
		}
		
		public int getColumnType(int index){
			return types[index];
		}
	}
}
