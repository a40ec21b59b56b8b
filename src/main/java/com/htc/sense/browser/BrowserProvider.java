/*
 * Serves four SQLite tables through URIs. match turns a URI into a code, tableFor picks the table
 * for that code, and where adds the rows the URI covers to the caller's selection, with the URI's
 * own arguments first. query, update and delete all go through where. insert instead fills in
 * defaults for each table. Bookmarks, history and folders share one table; the bookmark, folder
 * and date columns tell them apart. Any change that affects rows notifies AUTHORITY_URI, which
 * every query cursor watches.
 */
package com.htc.sense.browser;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import porting.android.provider.BrowserContract;

/**
 * The browser's data under authority com.htc.sense.browser, in one SQLite database:
 * <ul>
 * <li>bookmarks, bookmarks/#, bookmarks/folder/# (rows in that folder), bookmarks/folder_all
 * (every bookmark and folder but the root): rows with bookmark = 1; folder 1 is the root.
 * bookmarks takes the query parameters acct_type and acct_name to keep one account's rows.</li>
 * <li>combined: the same table's rows that are not folders, bookmarks and history together
 * (porting.android.provider.Browser.BOOKMARKS_URI); history is the rows with date above 0.</li>
 * <li>images: thumbnail and icons by url_key; an insert for a known url_key updates it.</li>
 * <li>read_later, read_later/#, read_later/folder (rows in the default folder 1).</li>
 * <li>watch_later, watch_later/#, watch_later_html5video (the rows with is_html5_video = 1).</li>
 * </ul>
 * A query takes a "limit" query parameter. Every change notifies AUTHORITY_URI.
 */
public class BrowserProvider extends ContentProvider {

    static final String DATABASE_NAME = "browser.db";
    static final int DATABASE_VERSION = 1;

    static final String TABLE_BOOKMARKS = "bookmarks";
    static final String TABLE_IMAGES = "images";
    static final String TABLE_READ_LATER = "read_later";
    static final String TABLE_WATCH_LATER = "watch_later";

    /** The root folder of the bookmarks, and the default folder of read later. */
    public static final long FIXED_ID_ROOT = 1;

    /**
     * Every code other than the image, read-later and watch-later codes falls into tableFor's
     * default branch and uses the bookmarks table.
     */
    private static final int BOOKMARKS = 1;
    private static final int BOOKMARKS_ID = 2;
    private static final int BOOKMARKS_FOLDER_ID = 3;
    private static final int BOOKMARKS_FOLDER_ALL = 4;
    private static final int COMBINED = 5;
    private static final int IMAGES = 6;
    private static final int READ_LATER = 7;
    private static final int READ_LATER_ID = 8;
    private static final int READ_LATER_FOLDER = 9;
    private static final int WATCH_LATER = 10;
    private static final int WATCH_LATER_ID = 11;
    private static final int WATCH_LATER_HTML5VIDEO = 12;

    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        String a = BrowserContract.AUTHORITY;
        sUriMatcher.addURI(a, "bookmarks", BOOKMARKS);
        sUriMatcher.addURI(a, "bookmarks/#", BOOKMARKS_ID);
        // "#" matches only digits, so bookmarks/folder_all does not reach this pattern, and
        // bookmarks/folder without an id matches nothing.
        sUriMatcher.addURI(a, "bookmarks/folder/#", BOOKMARKS_FOLDER_ID);
        sUriMatcher.addURI(a, "bookmarks/folder_all", BOOKMARKS_FOLDER_ALL);
        sUriMatcher.addURI(a, "combined", COMBINED);
        sUriMatcher.addURI(a, "images", IMAGES);
        sUriMatcher.addURI(a, "read_later", READ_LATER);
        sUriMatcher.addURI(a, "read_later/#", READ_LATER_ID);
        sUriMatcher.addURI(a, "read_later/folder", READ_LATER_FOLDER);
        sUriMatcher.addURI(a, "watch_later", WATCH_LATER);
        sUriMatcher.addURI(a, "watch_later/#", WATCH_LATER_ID);
        sUriMatcher.addURI(a, "watch_later_html5video", WATCH_LATER_HTML5VIDEO);
    }

    private SQLiteOpenHelper mOpenHelper;

    static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // With AUTOINCREMENT, a deleted row's _id is never handed out again. A bookmark row
            // has bookmark = 1; a history row has bookmark = 0 and a date or visit count.
            db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT,"
                    + " folder INTEGER DEFAULT 0, parent INTEGER, position INTEGER DEFAULT 0,"
                    + " type INTEGER DEFAULT 1, readonly INTEGER DEFAULT 0,"
                    + " bookmark INTEGER DEFAULT 0, visits INTEGER DEFAULT 0,"
                    + " date INTEGER DEFAULT 0, created INTEGER, favicon BLOB, thumbnail BLOB,"
                    + " touch_icon BLOB, attribute_flags INTEGER DEFAULT 0,"
                    + " account_type TEXT, account_name TEXT)");
            // url_key is UNIQUE, so a second plain insert for the same key would fail; insert
            // updates an existing row first for that reason.
            db.execSQL("CREATE TABLE " + TABLE_IMAGES + " (url_key TEXT NOT NULL UNIQUE,"
                    + " favicon BLOB, thumbnail BLOB, touch_icon BLOB)");
            // parent defaults to the root id, so a new read-later row is listed by
            // read_later/folder unless it names another parent.
            db.execSQL("CREATE TABLE " + TABLE_READ_LATER + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT,"
                    + " web_archive_path TEXT, web_view_picture_path TEXT, thumbnail BLOB,"
                    + " folder INTEGER DEFAULT 0, parent INTEGER DEFAULT " + FIXED_ID_ROOT + ","
                    + " position INTEGER DEFAULT 0, created INTEGER, deleted INTEGER DEFAULT 0,"
                    + " account_type TEXT, account_name TEXT, sync3 TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_WATCH_LATER + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT,"
                    + " embed_html TEXT, description TEXT, thumbnail BLOB,"
                    + " position INTEGER DEFAULT 0, created INTEGER, popularity INTEGER DEFAULT 0,"
                    + " view_times INTEGER DEFAULT 0, html5_video_url TEXT,"
                    + " html5_video_poster_url TEXT, is_html5_video INTEGER DEFAULT 0)");
            // The root folder row has bookmark = 1, so bookmark queries include it. Its parent is
            // left NULL, so a query such as bookmarks/folder/1 (parent = 1) does not list the root
            // as its own child.
            ContentValues root = new ContentValues();
            root.put("_id", FIXED_ID_ROOT);
            root.put("title", "Bookmarks");
            root.put("folder", 1);
            root.put("type", 2);
            root.put("bookmark", 1);
            root.put("created", System.currentTimeMillis());
            db.insert(TABLE_BOOKMARKS, null, root);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // Building the helper opens nothing; the file is created on the first getReadableDatabase
        // or getWritableDatabase call.
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Every public method calls this first, so an unknown URI fails before the database is
     * touched.
     */
    private static int match(Uri uri) {
        int match = sUriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static String tableFor(int match) {
        switch (match) {
            case IMAGES:
                return TABLE_IMAGES;
            case READ_LATER:
            case READ_LATER_ID:
            case READ_LATER_FOLDER:
                return TABLE_READ_LATER;
            case WATCH_LATER:
            case WATCH_LATER_ID:
            case WATCH_LATER_HTML5VIDEO:
                return TABLE_WATCH_LATER;
            default:
                return TABLE_BOOKMARKS;
        }
    }

    /**
     * The caller's selection limited to the rows the URI covers. The URI's own values go first in
     * args, then the caller's selectionArgs.
     */
    private static String where(int match, Uri uri, String selection, String[] selectionArgs,
            ArrayList<String> args) {
        // The filter stays null for images, read_later and watch_later; and() then returns the
        // caller's selection alone.
        String filter = null;
        switch (match) {
            case BOOKMARKS:
                filter = "bookmark = 1";
                String type = uri.getQueryParameter("acct_type");
                String name = uri.getQueryParameter("acct_name");
                // Uri.Builder writes a null parameter value as the text "null": no account.
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(name)
                        && !"null".equals(type) && !"null".equals(name)) {
                    // The URI's placeholders sit in the filter, which and() puts before the
                    // caller's selection, so their values are added to args first. For example,
                    // bookmarks?acct_type=t&acct_name=n with selection "title = ?" and args {x}
                    // gives "(bookmark = 1 AND account_type = ? AND account_name = ?) AND (title =
                    // ?)" with the args [t, n, x].
                    filter += " AND account_type = ? AND account_name = ?";
                    args.add(type);
                    args.add(name);
                }
                break;
            case BOOKMARKS_ID:
            case READ_LATER_ID:
            case WATCH_LATER_ID:
                filter = "_id = ?";
                // The last segment is the digits that "#" matched, bound as text.
                args.add(uri.getLastPathSegment());
                break;
            case BOOKMARKS_FOLDER_ID:
                filter = "bookmark = 1 AND parent = ?";
                args.add(uri.getLastPathSegment());
                break;
            case BOOKMARKS_FOLDER_ALL:
                filter = "bookmark = 1 AND _id != ?";
                args.add(Long.toString(FIXED_ID_ROOT));
                break;
            case COMBINED:
                filter = "folder = 0";
                break;
            case READ_LATER_FOLDER:
                filter = "parent = ?";
                args.add(Long.toString(FIXED_ID_ROOT));
                break;
            case WATCH_LATER_HTML5VIDEO:
                filter = "is_html5_video = 1";
                break;
        }
        // The caller's values are appended after the URI's, matching the order of the placeholders
        // in the combined clause.
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return and(filter, selection);
    }

    /**
     * Returns b when a is empty, even if b is null; null selects every row.
     */
    private static String and(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b;
        }
        if (TextUtils.isEmpty(b)) {
            return a;
        }
        return "(" + a + ") AND (" + b + ")";
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(BrowserContract.AUTHORITY_URI, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = match(uri);
        ArrayList<String> args = new ArrayList<String>();
        String where = where(match, uri, selection, selectionArgs, args);
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // A missing limit parameter gives null, which means no limit.
        Cursor c = db.query(tableFor(match), projection, where, args.toArray(new String[0]),
                null, null, sortOrder, uri.getQueryParameter("limit"));
        // The cursor watches the URI every change notifies; the host passes a change only to
        // observers of that URI or of one above it.
        c.setNotificationUri(getContext().getContentResolver(), BrowserContract.AUTHORITY_URI);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        int match = match(uri);
        String table = tableFor(match);
        // The values are copied, so the defaults added below never change the caller's
        // ContentValues.
        ContentValues values = initialValues == null ? new ContentValues()
                : new ContentValues(initialValues);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        switch (match) {
            case BOOKMARKS:
                // Falls through on purpose: a bookmarks insert is flagged as a bookmark, then gets
                // the combined defaults, then the created stamp.
                values.put("bookmark", 1);
                // fall through
            case COMBINED:
                Integer bookmark = values.getAsInteger("bookmark");
                // Only a bookmark row with no parent is filed under the root. A combined insert
                // without bookmark = 1, such as a history entry, keeps a NULL parent.
                if (bookmark != null && bookmark == 1 && !values.containsKey("parent")) {
                    values.put("parent", FIXED_ID_ROOT);
                }
                if (!values.containsKey("type")) {
                    Integer folder = values.getAsInteger("folder");
                    // A folder row gets type 2, as the root folder has, and any other row gets
                    // type 1; a type given by the caller is kept.
                    values.put("type", folder != null && folder != 0 ? 2 : 1);
                }
                // fall through
            case READ_LATER:
            case WATCH_LATER:
                // Rows in the bookmarks, combined, read-later and watch-later tables get the
                // current time unless the caller supplied one; image rows never reach this step.
                if (!values.containsKey("created")) {
                    values.put("created", System.currentTimeMillis());
                }
                break;
            case IMAGES:
                String[] key = new String[] { values.getAsString("url_key") };
                // A key already stored is updated in place and the URI is returned unchanged. Only
                // a new key goes on to the insert below.
                if (db.update(TABLE_IMAGES, values, "url_key = ?", key) > 0) {
                    notifyChange();
                    return uri;
                }
                break;
            default:
                // URIs with an id, a folder or a filter cannot be inserted into.
                throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        long id = db.insert(table, null, values);
        // db.insert returns -1 on failure; nothing is notified and null is returned.
        if (id < 0) {
            return null;
        }
        notifyChange();
        // The new row's URI is built from the table's name, so a combined insert returns a
        // bookmarks/id URI. For example, row 5 of read_later gives read_later/5, which matches
        // READ_LATER_ID.
        return ContentUris.withAppendedId(
                Uri.withAppendedPath(BrowserContract.AUTHORITY_URI, table), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        ArrayList<String> args = new ArrayList<String>();
        String where = where(match, uri, selection, selectionArgs, args);
        // The values are written as given, with none of insert's defaults added; a notification is
        // sent only when some row changed.
        int count = mOpenHelper.getWritableDatabase().update(tableFor(match), values, where,
                args.toArray(new String[0]));
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    /**
     * Through a bookmarks URI, a bookmark that is also history (visited or dated) stays as a
     * history row with bookmark = 0; other rows go.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        ArrayList<String> args = new ArrayList<String>();
        String where = where(match, uri, selection, selectionArgs, args);
        String[] whereArgs = args.toArray(new String[0]);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = 0;
        if (match == BOOKMARKS || match == BOOKMARKS_ID || match == BOOKMARKS_FOLDER_ID
                || match == BOOKMARKS_FOLDER_ALL) {
            ContentValues history = new ContentValues();
            history.put("bookmark", 0);
            // Non-folder rows within the URI's scope that have a date or visits are turned into
            // history before the delete. The delete is then limited to rows still flagged bookmark
            // = 1, so the rows just cleared survive. For example, deleting bookmarks/7 when row 7
            // has visits = 3 sets its bookmark to 0, and the returned count is 1.
            count = db.update(TABLE_BOOKMARKS, history,
                    and(where, "folder = 0 AND (date > 0 OR visits > 0)"), whereArgs);
            where = and(where, "bookmark = 1");
        }
        // The returned count is the rows turned into history plus the rows deleted.
        count += db.delete(tableFor(match), where, whereArgs);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }
}
