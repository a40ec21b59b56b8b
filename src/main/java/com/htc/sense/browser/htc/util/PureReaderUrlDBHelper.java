/*
 * Keeps a one-table SQLite store of parent URLs and decides whether a page should be shown
 * instantly. A URL qualifies when it is not stored itself but the page it came from is. That
 * parent is either passed in or read from a WebView's back-forward list at an offset from the
 * current entry. insert skips empty and already stored values, so it adds no duplicates; query,
 * remove and reset read or clear rows. getURLDomain is a separate helper that cuts an http or
 * https URL down to scheme plus host.
 */
package com.htc.sense.browser.htc.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

public class PureReaderUrlDBHelper extends SQLiteOpenHelper {

        public static final int DATABASE_VERSION = 1;
        public static final String DATABASE_NAME= "pure_reader_url.db";
        public static final String TABLE_NAME = "urls";
        public static final String COLUMN_NAME_ID = "_id";
        public static final String COLUMN_NAME_PARENTURL = "parenturl";
        
        private static final String[] COLUMNS = {COLUMN_NAME_ID, COLUMN_NAME_PARENTURL};

        /**
         * The id column is an INTEGER PRIMARY KEY, so SQLite assigns it on insert; only parenturl
         * is ever supplied.
         */
        private static final String TABLE_CREATE = "CREATE TABLE " +
                TABLE_NAME + " (" + COLUMN_NAME_ID + " INTEGER PRIMARY KEY," +
                COLUMN_NAME_PARENTURL + " TEXT" +");";

        public PureReaderUrlDBHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(TABLE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrading discards every stored URL and recreates an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
        /**
         * @return null : not valid, otherwise return domain url
         */
        public String getURLDomain(String url) {
            String domain = null;
            if (URLUtil.isHttpUrl(url)) {
                int domainstart = 7;
                int end = url.indexOf("/", domainstart);
                if (end < 0) {
                    end = url.length();
                }
                domain = url.substring(0, end);
            } else if (URLUtil.isHttpsUrl(url)) {
                int domainstart = 8;
                int end = url.indexOf("/", domainstart);
                if (end < 0) {
                    end = url.length();
                }
                domain = url.substring(0, end);            
            }
            return domain;
        }

        /**
         * currentIndex is added to the list's current position, so -1 means the previous page. A
         * null WebView or an out-of-range target returns the empty string.
         */
        public String getPreviousUrl(WebView webview, int currentIndex) {
            String url = "";
            if (webview != null) {
                WebBackForwardList myWebBackForwardList = webview.copyBackForwardList();
                int targetIndex = myWebBackForwardList.getCurrentIndex() + currentIndex;
                if (targetIndex >= 0 && targetIndex < myWebBackForwardList.getSize()) {
                    WebHistoryItem item = myWebBackForwardList.getItemAtIndex(targetIndex);
                    if (item != null) {
                        url = item.getUrl();
                    }
                }
            }
            return url;
        }

        public long insert(String parentUrl) {
            // Stays 0 when nothing is inserted; SQLiteDatabase.insert returns -1 on error,
            // otherwise the new row id.
            long content_id = 0;
            if (parentUrl != null && parentUrl.length() > 0 && !query(parentUrl)) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_NAME_PARENTURL, parentUrl);
                SQLiteDatabase db = this.getWritableDatabase();
                content_id = db.insert(TABLE_NAME, null, values);
            }
            return content_id;
        }
        
        public boolean query(String parentUrl) {
            // The value is quoted and escaped, then placed in the selection text rather than
            // passed as a selection argument.
            parentUrl = DatabaseUtils.sqlEscapeString(parentUrl);
            SQLiteDatabase db = this.getReadableDatabase();
            boolean found = false;

            Cursor c  = db.query(TABLE_NAME, // a. table
                    COLUMNS, // b. column names
                    COLUMN_NAME_PARENTURL + " = " + parentUrl, // c. selections 
                    null, // d. selections args
                    null, // e. group by
                    null, // f. having
                    null); // g. order by
            if (c != null) {
                try {
                    // moveToFirst is true only if at least one row matched.
                    found = c.moveToFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    c.close();
                }
            }
            return found;
        }

        public int remove(String parentUrl) {
            parentUrl = DatabaseUtils.sqlEscapeString(parentUrl);
            SQLiteDatabase db = this.getWritableDatabase();
            // Returns the number of rows deleted, which is 0 when the URL was not stored.
            return  db.delete(TABLE_NAME, COLUMN_NAME_PARENTURL + " = " + parentUrl, null);
        }
        
        /**
         * The parent is checked only when url itself is not stored. The empty string that
         * getPreviousUrl returns for a bad index is queried too and cannot match, since insert
         * never stores empty values.
         */
        public boolean shouldShowInstantly(WebView webview, String url, int checkIndex) {
            boolean isHit = false;
            if (webview != null && url != null && url.length() > 0 && !query(url)) {
                String parentURL = getPreviousUrl(webview, checkIndex);
                if (query(parentURL)) {
                    isHit = true;
                }
            }
            return isHit;
        }
        
        /**
         * Same test with the parent given directly; a null or empty parent returns false before
         * any query.
         */
        public boolean shouldShowInstantly(WebView webview, String url, String parentURL) {
            boolean isHit = false;
            if (webview != null && parentURL != null && parentURL.length() > 0 && url != null 
                    && url.length() > 0 && !query(url)) {
                if (query(parentURL)) {
                    isHit = true;
                }
            }
            return isHit;
        }

        public void reset() {
            SQLiteDatabase db = this.getWritableDatabase();
            // A null where clause deletes every row, while the table itself remains.
            db.delete(TABLE_NAME, null, null);
        }
    }
