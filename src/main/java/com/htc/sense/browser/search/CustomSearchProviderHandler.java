/*
 * Reads and writes custom search engines through the shared CustomSearchProviderDatabase, and one
 * handler is kept per process on the application context. Reads run on the caller's thread and
 * turn each row into the same 11-slot string array that writes take, and
 * getCustomSearchEngineInfos wraps each array in a SearchEngineInfo. A write is handed to an
 * AsyncTask: its background step stores the row, then the UI-thread step sends the caller's
 * Message and closes the database. Database work in the public methods and the task is guarded by
 * the handler's own lock, and each operation closes the shared database afterwards, so the next
 * one reopens it.
 */
package com.htc.sense.browser.search;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.htc.lib1.cc.htcjavaflag.HtcBuildFlag;

import java.util.ArrayList;

public class CustomSearchProviderHandler {

	private final static String LOGTAG = "CustomSearchProviderHandler";

	private static CustomSearchProviderHandler sInstance;

	
	/**
	 * Holds the application context, so the long-lived singleton never keeps an activity.
	 */
	private Context mContext;

	/**
	 * static methods
	 */
	public static CustomSearchProviderHandler getInstance(Context context) {
		if(sInstance==null)
			sInstance = new CustomSearchProviderHandler(context);
		return sInstance;
	}

	/**
	 * public member methods
	 */
	
	/**
	 * Starts the background loader thread.
	 */
	public void asyncLoadFromDb() {			
		LoadFromDb runnable = new LoadFromDb(); 
		runnable.start();				
	}
	
	/**
	 * 
	 * @return all of the custom search engine information which has been stored at CustomSearchProviderDatabase,
	 *         or null if there is none
	 */
	public synchronized ArrayList<SearchEngineInfo> getCustomSearchEngineInfos()  {	// PUBLIC
		// Returns null when the table is empty or when the query itself throws. If conversion
		// throws partway, the rows built so far are kept: with 3 rows and a failure on the second,
		// a list of 1 is returned.
		CustomSearchProviderDatabase searchDB=CustomSearchProviderDatabase.getInstance(this.mContext);
		Cursor c = null;
		ArrayList<SearchEngineInfo> editDataTmp = null;
		try {
			c = searchDB.getCustomSearchEngines();
			// Checking the count first means an empty table yields null, not an empty list.
			if(c.getCount() > 0) {
				editDataTmp = new ArrayList<SearchEngineInfo>(c.getCount());
				c.moveToFirst();
				while(!c.isAfterLast()) {
					String[] data = convertAsStringArray(c);
					SearchEngineInfo info = new SearchEngineInfo(mContext, data);
					editDataTmp.add(info);
					c.moveToNext();
				}
			}
		} catch (RuntimeException e) {
		} finally {
			if (c != null)
				c.close();
			// Runs even after an exception, and it closes the connection shared with every other
			// caller of the database singleton.
			searchDB.close();
		}		
		return editDataTmp;
	}	
	
	public synchronized void  addOrUpdateCustomSearchEngine(String[] data, Message msg) {
		// Returns at once; wrapping data in String[][] makes it arrive as params[0] in
		// doInBackground.
		new SaveCustomSearchToDbTask(msg).execute(new String[][] { data });
	}

	/**
	 * Returns null when no row has that name; otherwise the array is laid out as in
	 * convertAsStringArray.
	 */
	public synchronized String[] getCustomSearchEngineByName(String name) {
		Cursor cursor  = CustomSearchProviderDatabase.getInstance(mContext).getCustomSearchEngineByName(name);
		String[] customSearchEngine = null;
		if (cursor!=null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			customSearchEngine = convertAsStringArray(cursor);
		}
		if (cursor != null)
			cursor.close();
		// Closed after each lookup, like the list read above.
		CustomSearchProviderDatabase.getInstance(mContext).close();
		return customSearchEngine;
	}
	
	
	/**
	 * inner class area
	 */
	
	private class LoadFromDb extends Thread {
		
		@Override
		public void run() {
		}
	}


	private abstract class CustomSearchProviderDbTask<T> extends AsyncTask<T, Void, Void> {

		/**
		 * Assigned in doInBackground, which runs before onPostExecute uses it.
		 */
		protected CustomSearchProviderDatabase mCustomSearchProviderDb;

		Message mMsg;

		public CustomSearchProviderDbTask(Message msg) {
			this.mMsg = msg;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The message goes out before the close, and a null message only skips the
			// notification.
			if (mMsg != null)
				mMsg.sendToTarget();
			// Taking the handler's lock keeps this close from running while a synchronized read or
			// write on the same connection is in progress.
			synchronized (CustomSearchProviderHandler.this) {
				mCustomSearchProviderDb.close();
			}
		}

		@Override
		protected abstract Void doInBackground(T... params);
	}

	private class SaveCustomSearchToDbTask extends CustomSearchProviderDbTask<String[]> {

		public SaveCustomSearchToDbTask(Message msg) {
			super(msg);
		}

		@Override
		protected Void doInBackground(String[]... params) {
			mCustomSearchProviderDb = CustomSearchProviderDatabase.getInstance(mContext);
			synchronized (CustomSearchProviderHandler.this) {
				mCustomSearchProviderDb.addOrUpdateCustomSearchEngine(params[0]);
			}
			return null;
		}
	}

	/**
	 * private member methods
	 */
	private CustomSearchProviderHandler(Context context) {
		this.mContext = context.getApplicationContext();
	}

	/**
	 * Reads the cursor's current row by column name into slots 0 shortname, 1 keyword, 2
	 * favicon_uri, 3 search_uri, 4 encoding, 5 suggest_uri, 6 search_uri_type, 7 favicon height, 8
	 * favicon width, 9 favicon type, 10 description. SQL NULL and empty text both become null, so
	 * a stored keyword of "" gives data[1] == null.
	 */
	private String[] convertAsStringArray(Cursor c) {		
		String shortname = "";		
		String keyword = "";
		String search_uri = "";
		String favicon_uri = "";
		String encoding = "";
		String suggest_uri = "";
		String description = "";
		String search_uri_type = "";
		String favicon_uri_height = "";
		String favicon_uri_width = "";
		String favicon_uri_type = "";
		String msg = "";
		
		// Eleven slots in INSERT order, so the result can be passed back to
		// addOrUpdateCustomSearchEngine.
		String[] data = new String[11];

	    shortname = c.getString(c.getColumnIndex("shortname"));
		if(null != shortname && !shortname.isEmpty()) {
			data[0] = shortname;
			msg += " shortname=("+shortname+")";
		} else {
			data[0] = null;
		}

	    search_uri =  c.getString(c.getColumnIndex("search_uri"));
		if(null != search_uri && !search_uri.isEmpty()) {
			data[3] = search_uri;
			msg += " search_uri=("+search_uri+")";
		} else {
			data[3] = null;
		}
		
	    keyword = c.getString(c.getColumnIndex("keyword"));
		if(null != keyword && !keyword.isEmpty()) {
			data[1] = keyword;
			msg += "keyword=("+keyword+")";
		}else {
			data[1] = null;
		}

	    favicon_uri = c.getString(c.getColumnIndex("favicon_uri"));
		if(null != favicon_uri && !favicon_uri.isEmpty()) {
			data[2] = favicon_uri;
			msg += "favicon_uri=("+favicon_uri+")";
		} else {
			data[2] = null;
		}

	    encoding = c.getString(c.getColumnIndex("encoding"));
		if(null != encoding && !encoding.isEmpty()) {
			data[4] = encoding;
			msg += "encoding=("+encoding+")";
		} else {
			data[4] = null;
		}

	    suggest_uri = c.getString(c.getColumnIndex("suggest_uri"));
		if(null != suggest_uri && !suggest_uri.isEmpty()) {
			data[5] = suggest_uri;
			msg += "suggest_uri="+suggest_uri+")";
		} else {
			data[5] = null;
		}
		
	    description = c.getString(c.getColumnIndex("description"));
		if(null != description && !description.isEmpty()) {
			data[10] = description;
			msg += "desription=("+description+")";
		} else {
			data[10] = null;
		}

	    search_uri_type = c.getString(c.getColumnIndex("search_uri_type"));
		if(null != search_uri_type && !search_uri_type.isEmpty()) {
			data[6] = search_uri_type;
			msg += "search_uri_type=("+search_uri_type+")";
		} else {
			data[6] = null;
		}

	    favicon_uri_height = c.getString(c.getColumnIndex("favicon_uri_height"));
		if(null != favicon_uri_height && !favicon_uri_height.isEmpty()) {
			data[7] = favicon_uri_height;
			msg += "favicon_uri_height=("+favicon_uri_height+")";
		} else {
			data[7] = null;
		}
		
	    favicon_uri_width = c.getString(c.getColumnIndex("favicon_uri_width"));
		if(null != favicon_uri_width && !favicon_uri_width.isEmpty()) {
			data[8] = favicon_uri_width;
			msg += "favicon_uri_width=("+favicon_uri_width+")";
		} else {
			data[8] = null;
		}
		
	    favicon_uri_type = c.getString(c.getColumnIndex("favicon_uri_type"));
		if(null != favicon_uri_type && !favicon_uri_type.isEmpty()) {
			data[9] = favicon_uri_type;
			msg += "favicon_uri_type=("+favicon_uri_type+")";
		} else {
			data[9] = null;
		}

		// msg is built only for this log line, which is written only when the debug flag is set.
		if (HtcBuildFlag.Htc_DEBUG_flag){
			Log.d(LOGTAG, "[CSP] convertAsStringArray, position=" +c.getPosition() + ", data=" + msg);		
		}

		return data;		
	}

}
