/*
 * Imports preset browser bookmarks, passed in a start intent's bundle, into the browser bookmarks
 * provider. onStartCommand runs the work on a new thread guarded by the static processing flag;
 * that thread calls doService, then stops the service and clears the flag. doService checks that
 * the bundle holds entries and hands it to doCustomizeBookmark. doCustomizeBookmark reads the
 * sub-bundles "plenty_set1", "plenty_set2" and so on into Bookmark objects. For each one it either
 * updates the creation time of a stored row with the same url and title, or queues it for a single
 * bulk insert.
 */
package com.htc.sense.browser.htc.util;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import porting.android.net.WebAddress;
import porting.android.provider.BrowserContract;

public class HTCBookmarkCustomizationService extends Service {

	public static final String THUMBNAIL_PREFIX_SMALL = "s";
	public static final String THUMBNAIL_EXTENSION    = "jpg";
	public static final String BOOKMARK_CUSTOMIZATION_SERVICE_BOOKMARK_BUNDLE_NAME = "com.htc.sense.browser.htc.util.HTCBookmarkCustomizaionService.BOOKMARK_BUNDLE_NAME";
	private static final String LOGTAG_BOOKMARK = "Cust_WebBookmark";
	/**
	 * Set when a worker thread starts and cleared when it ends, so a start command that arrives
	 * during an import does not run a second import.
	 */
	private static boolean processing = false;
	private static final boolean DEBUG = true;
	private static final String THUMBNAIL_PATH_CUSTOMIZATION_FOLDER = "/system/customize/resource/";

	@Override
	public IBinder onBind(Intent intent) {
		// No binding
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.v("HTCBookmarkCustomizationService", "onStartCommand");
		// Only a start while no import is running does work; any other start just calls stopSelf.
		if( false == processing )
		{
			Log.v("HTCBookmarkCustomizationService", "onStartCommand, processing = " + processing + ".");
			processing = true;

			final Bundle bookmarks = intent.getBundleExtra(BOOKMARK_CUSTOMIZATION_SERVICE_BOOKMARK_BUNDLE_NAME);
			// The provider queries and inserts run on their own thread rather than on the
			// service's main thread.
			new Thread()
			{
				@Override
				public void run()
				{
					// The looper is quit before loop() is entered, so loop() returns at once
					// instead of blocking the thread.
					Looper.prepare();
					doService(bookmarks);
					// stopSelf runs before the flag is cleared, so a start arriving in that gap is
					// still turned away.
					stopSelf();
					processing = false;
					Looper.myLooper().quit();
					Looper.loop();
				}
			}.start();

		}
		else
		{
			Log.v("HTCBookmarkCustomizationService", "onStartCommand, processing = " + processing + ".");
			stopSelf();
		}

		// Asks the system to redeliver the last intent if the process dies before stopSelf is
		// called.
		return START_REDELIVER_INTENT;
	}

	private static final String LOGTAG = HTCBookmarkCustomizationService.class
			.getSimpleName();

	/**
	 * A null bundle or one with no entries only produces log lines and touches no data.
	 */
	private void doService(Bundle bundle)
	{
		if (bundle == null) {
			Log.w(LOGTAG, "No bookmark customization data, abort "
					+ "customizing browser bookmark");
			Log.v(LOGTAG_BOOKMARK, "bookmarkCount = 0");
		} else {
			int bookmarkCount = bundle.size();
			if (bookmarkCount <= 0) {
				Log.w(LOGTAG, "0 bookmark to be customize");
				Log.v(LOGTAG_BOOKMARK, "bookmarkCount = 0");
			} else {
				Log.v(LOGTAG, bookmarkCount + " bookmarks to be customize");
				Log.v(LOGTAG_BOOKMARK, "bookmarkCount = " + bookmarkCount);
				doCustomizeBookmark(getApplicationContext(), bundle);
			}
		}
	}

	private void doCustomizeBookmark(final Context context, final Bundle bookmarkBundle) {
		final int n = bookmarkBundle.size();
		if (n <= 0) {
			Log.w(LOGTAG, "0 bookmark to be customize");
		} else {
			ContentResolver cr = context.getContentResolver();
			// One timestamp, taken once, is the base for every bookmark's created value.
			long start = new Date().getTime();
			ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>(n);
			// Keys are 1-based and limited by the bundle size: with size 3 only plenty_set1 to
			// plenty_set3 are read. An entry missing a bundle or url is skipped.
			for (int i = 0; i < n; i++) {
				Bundle bundle = bookmarkBundle.getBundle("plenty_set" + (i + 1));
				if (bundle == null || bundle.getString("url") == null) {
					Log.w(LOGTAG, "Skip bookmark item without url: plenty_set" + (i + 1));
					continue;
				}
				Bookmark bookmark = new Bookmark();
				// The url is trimmed and normalised through WebAddress before it is stored and
				// matched.
				bookmark.url = new WebAddress(bundle.getString("url").trim()).toString();
				bookmark.visits = 0;
				bookmark.date = 0;
				// Subtracting the index keeps the input order, e.g. start 1000 gives 1000, 999 and
				// 998 to items 0, 1 and 2.
				bookmark.created = start - i; // set created time to current time
				bookmark.title = bundle.getString("title");
				// use the time tick to stay as the top of bookmark
				if(bundle.getString("stay_on_top") != null && (bundle.getString("stay_on_top").equals("1") || bundle.getString("stay_on_top").equals("true")))
					bookmark.created = bookmark.created * 2;
				// By here created has been doubled if stay_on_top was "1" or "true". Doubling a
				// millisecond timestamp puts it far past the current time, e.g. 999 becomes 1998,
				// so the entry sorts above normal ones.
				bookmarks.add(bookmark);
				// readonly feeds only the log lines below; anything other than exactly "true"
				// counts as false.
				boolean bReadOnly = false;
				String strTmp = bundle.getString("readonly");
				if ( !TextUtils.isEmpty(strTmp)) {
					bReadOnly = strTmp.equals("true");
				}
				Log.v(LOGTAG, "Customize bookmark item found: " +
						"title = " + bookmark.title + ", " +
						"url = " + bookmark.url + ", " +
						"created = " + bookmark.created + ", " +
						"stay_on_top = " + bundle.getString("stay_on_top") + ", " +
						"readonly = " + bReadOnly);
				// The file entry is the thumbnail path built from the url's hash, and it appears
				// only in this log line.
				Log.v(LOGTAG_BOOKMARK, "bookmarkidx = " + i + ", "+
						"title = " + bookmark.title + ", " +
						"url = " + bookmark.url + ", " +
						"stay_on_top = " + bundle.getString("stay_on_top") + ", " +
						"file = " + getPathName(getHashCodeByUrl(bookmark.url), THUMBNAIL_PREFIX_SMALL, THUMBNAIL_PATH_CUSTOMIZATION_FOLDER) + ", " +
						"readonly = " + bReadOnly);
			}
			// This can be smaller than n when entries were skipped for lacking a url.
			final int bookmarkCount = bookmarks.size();
			final String[] projection = {
					"_id", "url" };
			Log.v(LOGTAG, "Try to customize " + bookmarkCount + " bookmarks");
			ArrayList<ContentValues> bookmarksToBeInsert = new ArrayList<ContentValues>();
			for (int i = 0; i < bookmarkCount; i++) {
				Bookmark bookmark = bookmarks.get(i);
				Cursor c = null;
				try {
					// A row counts as existing only when both url and title match.
					c = cr.query(BrowserContract.Bookmarks.CONTENT_URI,
							projection, "url == ? AND title == ?",
							new String[] { bookmark.url, bookmark.title }, null);
					ContentValues map = new ContentValues();
					map.put("title", bookmark.title);
					map.put("url", bookmark.url);
					map.put("created", bookmark.created);
					// if there's url && title in database, update its created
					// time
					if (c != null && c.getCount() > 0) {
						if (c.moveToFirst()) {
							Log.v(LOGTAG, "Found url: " + c.getString(1)
									+ ", " + "update the creation time to "
									+ bookmark.created);
							cr
									.update(
											BrowserContract.Bookmarks.CONTENT_URI,
											map,
											"_id"
													+ " = " + c.getInt(0),
											null);
						} else {
							Log.v(LOGTAG,
									"Error with url: "
											+ bookmark.url);
						}
					} else {
						Log.v(LOGTAG, "Did not see url: " + bookmark.url + ", insert a new one");
						bookmarksToBeInsert.add(map);
					}
				} catch (Exception e) {
					// A failing lookup or update is logged and the loop moves on to the next
					// bookmark.
					Log.w(LOGTAG,
							"Error occured while customizing browser bookmarks",
							e);
				} finally {
					if (c != null) {
						c.close();
					}
				}
			}
			// All new rows go to the provider in one bulkInsert call instead of one insert per
			// bookmark.
			if (bookmarksToBeInsert.size() > 0) {
				Log.v(LOGTAG, "Bulk insert " + bookmarksToBeInsert.size()
						+ " bookmarks");
				try {
					ContentValues[] values = new ContentValues[bookmarksToBeInsert
							.size()];
					bookmarksToBeInsert.toArray(values);
					cr.bulkInsert(BrowserContract.Bookmarks.CONTENT_URI, values);
				} catch (Exception e) {
					Log.w(LOGTAG,
							"Error occured while customizing browser bookmarks",
							e);
				}
			}
		}
	}

	/**
	 * Returns the hex form of String.hashCode, or null for an empty or null url.
	 */
	private String getHashCodeByUrl(String url){
		if (TextUtils.isEmpty(url)){
			Log.w(LOGTAG, "Null url, abort getting hash code");
			return null;
		}
		return Integer.toHexString(url.hashCode());
	}

	/**
	 * Joins folder, prefix, hash and extension, e.g. "/system/customize/resource/" + "s" + "1a2b"
	 * + ".jpg". Returns null when the hash is empty.
	 */
	private String getPathName(String url, String prefix, String path){
		if (TextUtils.isEmpty(url)){
			Log.w(LOGTAG, "Invalid hash code");
			return null;
		}
		return path+prefix+url+"."+THUMBNAIL_EXTENSION;
	}

	/**
	 * visits and date are set to 0 but are never written to the provider; only title, url and
	 * created are stored.
	 */
	class Bookmark {
		public String url;
		public int visits;
		public String title;
		public long date;
		public long created;
	}
}
