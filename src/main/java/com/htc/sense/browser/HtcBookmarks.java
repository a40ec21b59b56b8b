/*
 * Static helpers over the browser provider table at Browser.BOOKMARKS_URI, whose rows carry a
 * bookmark flag, a last-visit date and a visit count. History removal finds the matching rows and
 * sets their date to 0. Most-visited removal finds the matching rows plus every row on the same
 * host and sets their visits to 0. Both then delete the rows whose bookmark flag, date and visits
 * are all 0, so a row survives while any of these is still set. The class also holds projection
 * index constants and a screen aspect ratio shared through a mutable static field.
 */
package com.htc.sense.browser;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.provider.BaseColumns;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import porting.android.net.WebAddress;
import porting.android.provider.Browser;

public class HtcBookmarks {

    private static final String LOGTAG = HtcBookmarks.class.getSimpleName();
    /**
     * Mutable and shared: starts at 1.5 and is replaced by the display's long-to-short side ratio
     * whenever updateScreenRatio runs.
     */
    public static float SLIDER_ITEM_SIZE_RATIO = 1.5f;  //default rate.
    
    public static class HtcBookmarkColumns implements BaseColumns {
        public static final String URL         = "url";
        public static final String VISITS      = "visits";
        public static final String DATE        = "date";
        public static final String BOOKMARK    = "bookmark";
        public static final String CREATED     = "created";
        public static final String TITLE       = "title";
        public static final String FAVICON     = "favicon";
        public static final String THUMBNAIL   = "thumbnail";
        public static final String TOUCH_ICON  = "touch_icon";  
        public static final String ATTRIBUTE_FLAGS = "attribute_flags";
        public static final String POSITION    = "position";
    }
    
    /**
     * Column order here must match the index constants below; reordering one without the other
     * makes cursor reads return the wrong columns.
     */
    public static final String[] HISTORY_PROJECTION = new String[] {
        HtcBookmarkColumns._ID,                 // 0
        HtcBookmarkColumns.URL,                 // 1
        HtcBookmarkColumns.VISITS,              // 2
        HtcBookmarkColumns.DATE,                // 3
        HtcBookmarkColumns.BOOKMARK,            // 4
        HtcBookmarkColumns.TITLE,               // 5
        HtcBookmarkColumns.FAVICON,             // 6
        HtcBookmarkColumns.THUMBNAIL,           // 7
        HtcBookmarkColumns.TOUCH_ICON,          // 8
        HtcBookmarkColumns.ATTRIBUTE_FLAGS,     // 9
        HtcBookmarkColumns.POSITION             // 10
    };

    public final static int HISTORY_PROJECTION_ID_INDEX = 0;
    public final static int HISTORY_PROJECTION_URL_INDEX = 1;
    public final static int HISTORY_PROJECTION_VISITS_INDEX = 2;
    public final static int HISTORY_PROJECTION_DATE_INDEX = 3;
    public final static int HISTORY_PROJECTION_BOOKMARK_INDEX = 4;
    public final static int HISTORY_PROJECTION_TITLE_INDEX = 5;
    public final static int HISTORY_PROJECTION_FAVICON_INDEX = 6;
    public final static int HISTORY_PROJECTION_THUMBNAIL_INDEX = 7;
    public final static int HISTORY_PROJECTION_TOUCH_ICON_INDEX = 8;
    public final static int HISTROY_PROJECTION_ATTRIBUTE_FLAGS = 9;
    public final static int HISTORY_POSITION_POSITION = 10;

    private HtcBookmarks() {}
    
    /**
     * Dividing the longer side by the shorter gives the same result in portrait and landscape,
     * e.g. 1080x1920 and 1920x1080 both give about 1.778. A zero-sized dimension yields Infinity
     * from the float division rather than an exception.
     */
    public static void updateScreenRatio(Context aContext) {
    	float width  = aContext.getResources().getDisplayMetrics().widthPixels;
    	float height = aContext.getResources().getDisplayMetrics().heightPixels;
    	float ratio = Math.max(width, height)/Math.min(width, height);
    	
        SLIDER_ITEM_SIZE_RATIO = ratio;
	}
    
    /**
     * Returns true only when at least one row has a date above 0, meaning there is visited history
     * to clear; an IllegalStateException from the provider yields false.
     */
    public static boolean canClearHistory(ContentResolver cr) 
    {
        boolean ret = false;
        Cursor c = null;
        try 
        {
            c = cr.query(Browser.BOOKMARKS_URI,
                                 new String[] { HtcBookmarkColumns._ID, HtcBookmarkColumns.BOOKMARK,  HtcBookmarkColumns.DATE},
                                 HtcBookmarkColumns.DATE + " > 0", null, null);
            ret = c.moveToFirst();
        } catch (IllegalStateException e) {
            // in case of sqlite error, return false
        } finally {
            if (c != null)
                c.close();
        }
        return ret;
    }
    
    public static void clearHistory(ContentResolver cr) {
        deleteHistoryWhere(cr, null);
    }

    /**
     * The flag is forwarded to the three-argument deleteHistoryWhere; the single-argument
     * overloads reach that method with true.
     */
    public static void clearHistory(ContentResolver cr, boolean releaseIcon) {
        deleteHistoryWhere(cr, null, releaseIcon);
    }

    public static void deleteFromHistory(ContentResolver cr, String url) {
        StringBuilder whereClause = new StringBuilder(HtcBookmarkColumns.URL);
        whereClause.append(" = ");
        // The URL is quoted and its single quotes doubled, so it is matched literally, e.g. it's
        // becomes 'it''s'.
        DatabaseUtils.appendEscapedSQLString(whereClause, url);
        deleteHistoryWhere(cr, whereClause.toString());
    }
    
    public static void deleteHistoryWhere(ContentResolver cr, String whereClause) {
        deleteHistoryWhere(cr, whereClause, true);
    }

    /**
     * Two phases over the same selection: first zero the date of every matching row, then delete
     * the matches that are left with no bookmark flag, date or visits. A null whereClause applies
     * both phases to the whole table.
     */
    public static void deleteHistoryWhere(ContentResolver cr, String whereClause, boolean releaseIcon) {
        Cursor c = null;
        try {

            c = cr.query(Browser.BOOKMARKS_URI,
                                           Browser.HISTORY_PROJECTION,
                                           whereClause,
                                           null,
                                           null);

            // An empty match leaves the table untouched: no update and no delete.
            if (c.moveToFirst()) {

                // Reset the date of all matching ids
                StringBuffer buf = new StringBuffer();
                boolean firstTime = true;
                // Builds one OR chain of id tests, e.g. ids 3 and 7 give "( _id = 3 ) OR ( _id = 7
                // )", so a single update resets every match. Column 0 of the query result is read
                // as the row id.
                do {
                    if (firstTime) {
                        firstTime = false;
                    } else {
                        buf.append(" OR ");
                    }
                    buf.append("( ");
                    buf.append(HtcBookmarkColumns._ID);
                    buf.append(" = ");
                    buf.append(c.getInt(0));
                    buf.append(" )");
                } while (c.moveToNext());
                if (!firstTime) {
                    ContentValues values = new ContentValues();
                    // Clearing only the date keeps bookmarked rows in the table while removing
                    // them from history.
                    values.put(HtcBookmarkColumns.DATE, 0);
                    cr.update(Browser.BOOKMARKS_URI, values, buf.toString(), null);
                }

                // Rows with a nonzero visit count are kept, so a page cleared from history can
                // stay in most-visited until deleteMostVisitedWhere zeroes its visits.
                String deleteWhere = new StringBuilder()
                        .append(HtcBookmarkColumns.BOOKMARK)
                        .append(" = 0 AND ")
                        .append(HtcBookmarkColumns.DATE)
                        .append(" = 0 AND ")
                        .append(HtcBookmarkColumns.VISITS)
                        .append(" = 0").toString();

                // Re-applying the caller's clause limits deletion to the rows matched above
                // instead of every orphaned row in the table.
                if (whereClause != null)
                        deleteWhere += " AND " + whereClause;

                cr.delete(Browser.BOOKMARKS_URI, deleteWhere, null);
            }
        } catch (IllegalStateException e) {
            // The error is only logged, and an update that already ran before the failure stays
            // applied.
            Log.e(LOGTAG, "deleteHistoryWhere", e);
        } finally {
            if (c != null)
                c.close();
        }
    }
    public static void clearMostVisited(ContentResolver cr) {
        deleteMostVisitedWhere(cr, null);
    }

    public static void deleteFromMostVisited(ContentResolver cr, String url) {
        StringBuilder whereClause = new StringBuilder(HtcBookmarkColumns.URL);
        whereClause.append(" = ");
        DatabaseUtils.appendEscapedSQLString(whereClause, url);
        deleteMostVisitedWhere(cr, whereClause.toString());
    }
    
    /**
     * Unlike history removal, this resets visits for the matched rows and for every row whose URL
     * has the same host, then deletes the rows that no longer carry a bookmark flag, date or
     * visits. Early returns still close both cursors through the finally block.
     */
    public static void deleteMostVisitedWhere(ContentResolver cr, String whereClause) {
        Cursor c = null;
        Cursor aCursor = null;
        try {

            c = cr.query(Browser.BOOKMARKS_URI,
                                           Browser.HISTORY_PROJECTION,
                                           whereClause,
                                           null,
                                           null);

            if (!c.moveToFirst()) {
                Log.w(LOGTAG, "Nothing to be delete, abort deleting most visits");
                return;
            }
            else{
                // A second, unfiltered query loads every row so hosts can be compared against the
                // whole table.
                aCursor= cr.query(Browser.BOOKMARKS_URI,
                        Browser.HISTORY_PROJECTION,
                        null,
                        null,
                        null);

                if  (!aCursor.moveToFirst()){
                    Log.w(LOGTAG, "No bookmarks, abort deleting most visits");
                    return;
                }
                else
                {
                    //get all bookmark sites to memory
                    ArrayList<Pair<Integer, String>> bookmarkSet = new ArrayList<Pair<Integer, String>>();
                    // Despite its name, bookmarkSet holds the id and URL of every row, bookmarked
                    // or not.
                    do {
                        Pair<Integer, String> bookmarkEntry = new Pair<Integer, String>(aCursor.getInt(0), aCursor.getString(1));

                        bookmarkSet.add(bookmarkEntry);

                    } while (aCursor.moveToNext());

                    //scan to select id we need to kill
                    Set<Integer>deleteSet = new HashSet<Integer>();
                    do {
                        int aId = c.getInt(0);
                        String aUrl = c.getString(1);
                        deleteSet.add(aId);
                        WebAddress aWebAddress = new WebAddress(aUrl);
                        String aHost = aWebAddress.getHost();
                        Iterator<Pair<Integer, String>> iter = bookmarkSet.listIterator();
                        while (iter.hasNext()) {
                            Pair<Integer, String> item = iter.next();
                            if (aHost.equals(new WebAddress(item.second).getHost())){
                                deleteSet.add(item.first);
                            }
                        }
                    } while (c.moveToNext());

                    //apply to database
                    StringBuffer buf = null;
                    Iterator<Integer>iter = deleteSet.iterator();
                    while (iter.hasNext()) {
                        Integer id = iter.next();
                        if (buf == null) {
                            buf = new StringBuffer();
                        }
                        else {
                            buf.append(" OR ");
                        }

                        buf.append("( ");
                        buf.append(HtcBookmarkColumns._ID);
                        buf.append(" = ");
                        buf.append(id);
                        buf.append(" )");
                    }

                    if (buf != null) {

                        ContentValues values = new ContentValues();
                        // Only the visit count is cleared; dates stay, so these pages remain in
                        // history.
                        values.put(HtcBookmarkColumns.VISITS, 0);
                        cr.update(Browser.BOOKMARKS_URI, values, buf.toString(), null);
                    }

                    String deleteWhere = new StringBuilder()
                            .append(HtcBookmarkColumns.BOOKMARK)
                            .append(" = 0 AND ")
                            .append(HtcBookmarkColumns.DATE)
                            .append(" = 0 AND ")
                            .append(HtcBookmarkColumns.VISITS)
                            .append(" = 0").toString();

                    // Same-host rows collected above lose their visit count but are deleted here
                    // only if they also match whereClause.
                    if (whereClause != null)
                            deleteWhere += " AND " + whereClause;

                    cr.delete(Browser.BOOKMARKS_URI, deleteWhere, null);
                }
            }
        } catch (IllegalStateException e) {
            Log.w(LOGTAG, "Error occurred while deleting most visits", e);
        } finally {
            // Both cursors are closed independently, since either may be null when an early return
            // or an exception happens.
            if (c != null)
                c.close();
            if (aCursor != null)
                aCursor.close();
        }
    }
    
}
